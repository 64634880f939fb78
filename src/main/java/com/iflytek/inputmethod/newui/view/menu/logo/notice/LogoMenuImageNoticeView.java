/*
 * Shows one image notice as a menu page: an inflated layout with a picture, a prompt text and a
 * close button. The picture is fetched asynchronously by URL, with this view as the loader's
 * callback. A default drawable is shown when there is no URL or the load fails. Showing, closing
 * and clicking the notice are each reported to NoticeStatistics under the item's message id, and
 * both close and click dismiss the menu.
 */
package com.iflytek.inputmethod.newui.view.menu.logo.notice;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.animation.PaintCreator;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.entity.data.ListMenuData.SubItem;
import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.newui.view.menu.MenuPage;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.statistics.NoticeStatistics;
import com.iflytek.util.AsyncImageLoader;
import com.iflytek.util.AsyncImageLoader.ImageCallback;

/**
 * <ul>
 * <li>Description:</li>
 * <li>Logo 菜单图片通知页</li>
 * </ul>
 */
public class LogoMenuImageNoticeView extends LinearLayout implements MenuPage, ImageCallback
{
    Context context;
    MenuController menu;
    /**
     * The notice item whose message id, picture URL and prompt text fill this page.
     */
    SubItem subItem;
    int index;
    
    private AsyncImageLoader imageLoader;
    private ImageView iconView;
    
    public LogoMenuImageNoticeView(Context context, MenuController menu, SubItem subItem, int index)
    {
        super(context);
        this.context = context;
        this.menu = menu;
        this.subItem = subItem;
        this.index = index;
        // The loader must exist before initView, since initView starts the image load through it.
        imageLoader = new AsyncImageLoader();
        initView(context);
        // The shown event is recorded on each construction, that is, each time the notice page
        // builds a new instance for this item.
        NoticeStatistics.onNoticeShown(subItem.getMsgId(), subItem.getShowId());
    }

    @Override
    public final View getView()
    {
        return this;
    }
        
    @Override
    public final int getTabType()
    {
        // Type 3 marks a notice page, the same type LogoMenuTabView uses to find notice content
        // and remove it.
        return 3; // 通知页
    }

    @Override
    public final void onRefresh(boolean tabsFirst, int inParentWidth, int inParentHeight)
    {
        // Nothing is redone on refresh; the page keeps the match-parent layout set in initView.
        ;
    }

    @Override
    public final void initView(Context context)
    {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // touchListener returns true for every event, so touches on the page's own area are
        // consumed by this view.
        setOnTouchListener(touchListener);
        
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and attached by the addView at the end of this
        // method.
        View layoutView = layoutInflater.inflate(R.layout.layout_menu_image_notice, null);
        
        // 关闭 按钮
        View closeButton = layoutView.findViewById(R.id.button_close);
        closeButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_UP acts, so a tap closes once. Returning true for every action
                // claims the down event, which is what lets this listener receive the up.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    NoticeStatistics.onNoticeClosed(subItem.getMsgId());
                    menu.dismiss();
                }
                return true;
            }
        });

        iconView = (ImageView)layoutView.findViewById(R.id.imageView_notice_image);
        // 加载 图片
        String picUrl = subItem.getPicUrl();
        if (picUrl != null) {
            // The URL serves as both the cache key and the address. The result comes back through
            // imageLoadFinished or imageLoadFailed.
            imageLoader.loadDrawable(picUrl, picUrl, this);
        } else {
            iconView.setImageResource(R.drawable.notice_default_drawable);
        }
        
        TextView promptView = (TextView)layoutView.findViewById(R.id.textView_notice_text);
        promptView.setText(subItem.getPrompt());
        // The text colour comes from the same menu_text_color resource the other notice pages use.
        int textColor = context.getResources().getColor(R.color.menu_text_color);
        promptView.getPaint().setAntiAlias(true);
        promptView.setTypeface(PaintCreator.createTypeface(SettingPrefs.getFontType()));
        promptView.setTextColor(textColor);
        ImageView cursorView = (ImageView) layoutView.findViewById(R.id.imageView_cursor);
        cursorView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.menu_notice_scroll_btn));
        
        LinearLayout promptContainer = (LinearLayout) layoutView.findViewById(R.id.linearLayout_cursor);
        // A tap on the prompt area records a click for this message id and then dismisses the
        // menu.
        promptContainer.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                NoticeStatistics.onNoticeClicked(subItem.getMsgId()); // 图片信息 
                menu.dismiss();
            }
        });
        
        addView(layoutView);
    }
    
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    @Override
    public void imageLoadFinished(Bitmap bitmap, String message)
    {
        // Replaces the image slot with the downloaded bitmap once the async load completes.
        iconView.setImageBitmap(bitmap);
    }

    @Override
    public Bitmap loadBitmapFromPath(String message)
    {
        return null;
    }

    @Override
    public void imageLoadFailed(int errorCode, String message)
    {
        // A failed load shows the same default drawable used when the item has no URL.
        iconView.setImageResource(R.drawable.notice_default_drawable);
    }
}

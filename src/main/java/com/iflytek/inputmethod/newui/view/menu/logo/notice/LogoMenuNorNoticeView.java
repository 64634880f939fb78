/*
 * Notice page that lists text notices from MenuDataManager in a ListView through a
 * ListMenuAdapter, whose item and menu handlers come from the MenuController. initView builds the
 * list once and reports it as shown. onRefresh reads the notice data again and either rebinds the
 * adapter or swaps the list for an empty-state icon and text. Those two views are created on the
 * first empty refresh and afterwards only switched between visible and gone.
 */
package com.iflytek.inputmethod.newui.view.menu.logo.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.animation.PaintCreator;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.entity.data.ListMenuData;
import com.iflytek.inputmethod.newui.view.draw.impl.ListMenuAdapter;
import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;
import com.iflytek.inputmethod.newui.view.menu.MenuPage;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.statistics.NoticeStatistics;

/**
 * <ul>
 * <li>Description:</li>
 * <li>Logo 菜单列表通知页</li>
 * </ul>
 */
public class LogoMenuNorNoticeView extends LinearLayout implements MenuPage
{

    private MenuController menu;
    private Context context;
    private ListView listView;
        
    private ListMenuAdapter adapter;
            
    /**
     * emptyIcon and emptyText stay null until the first empty refresh and are always created
     * together, so checking emptyIcon alone covers both.
     */
    private ImageView emptyIcon;
    private TextView emptyText;

    public LogoMenuNorNoticeView(Context context, MenuController menu)
    {
        super(context);
        this.context = context;
        this.menu = menu;
        this.initView(context);
    }

    @Override
    public final View getView()
    {
        return this;
    }

    @Override
    public final int getTabType()
    {
        return 3; // 通知页
    }

    @Override
    public final void initView(Context context)
    {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setOnTouchListener(touchListener);
        
        listView = new ListView(context);
        
        // A cache colour hint of 0 (transparent) lets the background show through while scrolling.
        // The list also has no divider and no scrolling cache.
        listView.setCacheColorHint(0);
        listView.setDivider(null);
        listView.setScrollingCacheEnabled(false);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        
        // add list data .
        ListMenuData data = MenuDataManager.getInstance().getNoticeData();
        adapter = new ListMenuAdapter(context, data);

        // The item handler is derived from this particular data object, so it has to be replaced
        // whenever the data is, as onRefresh does.
        adapter.setItemHandler(menu.getItemHandler(data));
        adapter.setMenuHandler(menu.getMenuHandler());
        listView.setAdapter(adapter);
        
        this.addView(listView);
        
        // The list-shown statistic is recorded each time the page is built.
        NoticeStatistics.onNoticeListShown(data);
    
    }
    
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    @Override
    public final void onRefresh(boolean tabsFirst, int inParentWidth, int inParentHeight)
    {
        // The data is read again so the page follows MenuDataManager's current notice list rather
        // than the one captured in initView.
        ListMenuData data = MenuDataManager.getInstance().getNoticeData();
        // A null list and a list with no items both lead to the empty page.
        if (data != null && !data.getItems().isEmpty()) {
            
            if (emptyIcon != null) {   //有数据，隐藏空提示
                emptyIcon.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }
            
            listView.setVisibility(View.VISIBLE);
            adapter.setData(data);
            // The handler is rebuilt for the new data before notifyDataSetChanged redraws the
            // rows.
            adapter.setItemHandler(menu.getItemHandler(data));
            adapter.notifyDataSetChanged();
        } else {//空页面
            // The list is hidden rather than removed, so a later refresh with data can show it
            // again.
            listView.setVisibility(View.GONE);
            // Created only on the first empty refresh; later empty refreshes reuse these views
            // instead of adding duplicates.
            if (emptyIcon == null) {
                emptyIcon = new ImageView(context);
                emptyIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                emptyIcon.setImageResource(R.drawable.menu_notice_empty_icon);
                this.addView(emptyIcon);
                
                emptyText = new TextView(context);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margin is 10 raw pixels, matching the placeholder page's spacing.
                textParams.topMargin = 10;
                emptyText.setLayoutParams(textParams);
                emptyText.setText(context.getString(R.string.menu_notice_no_data_prompt));
                int textColor = context.getResources().getColor(R.color.menu_text_color);
                emptyText.setTextColor(textColor);
                emptyText.setTypeface(PaintCreator.createTypeface(SettingPrefs.getFontType()));
                emptyText.setTextSize(15);
                
                this.addView(emptyText);
            }
            
            // 可见
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            {
                emptyIcon.setImageResource(R.drawable.menu_notice_empty_icon);
                int textColor = context.getResources().getColor(R.color.menu_text_color);
                emptyText.setTextColor(textColor);
            }
        
        }
        
    }

}

/*
 * Placeholder notice page for when there are no notices: a centred empty-state icon above a prompt
 * text, both built in code. It reports tab type 3 like the other notice pages, consumes touches on
 * its own area, and does nothing on refresh because its content never changes.
 */
package com.iflytek.inputmethod.newui.view.menu.logo.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.animation.PaintCreator;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.view.menu.MenuPage;
import com.iflytek.inputmethod.setting.SettingPrefs;

/**
 * <ul>
 * <li>Description:</li>
 * <li>Logo 菜单无通知时的提示页</li>
 * </ul>
 */
public class LogoMenuNoNoticeView extends LinearLayout implements MenuPage
{

    public LogoMenuNoNoticeView(Context context)
    {
        super(context);
        // The views are built in the constructor, so a second initView call would add a second
        // icon and text.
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
        ImageView imagePrompt = new ImageView(context);
        imagePrompt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imagePrompt.setImageResource(R.drawable.menu_notice_empty_icon);
        
        this.addView(imagePrompt);
        
        TextView textPrompt = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are raw pixels, so this 10 pixel gap is not scaled by screen
        // density.
        textParams.topMargin = 10;
        textPrompt.setLayoutParams(textParams);
        textPrompt.setText(context.getString(R.string.menu_notice_no_data_prompt));
        textPrompt.setTypeface(PaintCreator.createTypeface(SettingPrefs.getFontType()));
        // setTextSize with one argument uses scaled pixels (sp), so 15 follows the user's font
        // scale.
        textPrompt.setTextSize(15);
        
        this.addView(textPrompt);
        
        imagePrompt.setVisibility(View.VISIBLE);
        textPrompt.setVisibility(View.VISIBLE);
        
        {
            imagePrompt.setImageResource(R.drawable.menu_notice_empty_icon);
            // The text colour comes from menu_text_color, the same resource the list and image
            // notice pages use.
            int textColor = context.getResources().getColor(R.color.menu_text_color);
            textPrompt.setTextColor(textColor);
        }
    }
    
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch on the placeholder's own area.
            return true;
        }
    };

    @Override
    public final void onRefresh(boolean tabsFirst, int inParentWidth, int inParentHeight)
    {
        // The placeholder has no data to reload, so refresh leaves it as built.
        ;
    }

}

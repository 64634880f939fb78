/*
 * A tab button that builds its own view tree from a TabItem. The tree is a horizontal row holding
 * a FrameLayout, followed by an optional separator. The FrameLayout contains a vertical column
 * with the icon over the label, and an optional badge drawn on top. setTabInfo must be called
 * before anything else, because it creates the icon and label that setLabelText, select and
 * deselect write to. select and deselect swap the icon, the label colour and the state-list
 * background, and record the flag that isTabSelected reports; the first state comes from the
 * TabItem.
 */
package com.iflytek.inputmethod.setting.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.R;

/**
 * 类似于Android 选项卡的Tab 按钮组件
 */
public class TabButton extends LinearLayout {
    /**
     * Vertical column holding the icon above the label; it fills the frame and centres its
     * children.
     */
    protected LinearLayout content;
    protected FrameLayout frame;
    protected ImageView icon;
    protected TextView label;
    /**
     * Stays null unless the TabItem asks for a badge, and is set back to null by hideBadge, so
     * hideBadge acts at most once.
     */
    protected ImageView badge = null;
    protected Context context = null;
    protected TabItem tabInfo;
    /**
     * Read only when setTabInfo builds the label, in scaled pixels (TextView's default unit);
     * changing it later does not resize an existing label.
     */
    protected int textSize = 15;
    /**
     * Updated only by select and deselect; it is not read back from the TabItem after setTabInfo.
     */
    private boolean selected;

    public TabButton(Context context) {
        super(context);
        this.context = context;
        // Weight 1 lets several such buttons in one LinearLayout split the row evenly.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1f);
        this.setLayoutParams(params);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 使用 TabInfo 来设置Tab 按钮的各个属性。
     */
    public final void setTabInfo(TabItem tabInfo) {
        this.tabInfo = tabInfo;
        this.frame = new FrameLayout(this.context);
        LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        ilp.gravity = Gravity.RIGHT;
        this.frame.setLayoutParams(ilp);
        this.content = new LinearLayout(this.context);
        // The top padding pushes the icon and label down inside the frame; the float dimension is
        // truncated to whole pixels.
        int TopPaddingDimension = (int) this.getResources().getDimension(R.dimen.TopPaddingDimension);
        this.content.setPadding(0, TopPaddingDimension, 0, 0);
        ilp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        ilp.gravity = Gravity.CENTER;
        this.content.setLayoutParams(ilp);
        this.content.setGravity(Gravity.CENTER);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.icon = new ImageView(this.context);
        ilp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ilp.gravity = Gravity.CENTER;
        int TopMarginDimension = (int) this.getResources().getDimension(R.dimen.TopMarginDimension);
        ilp.topMargin = TopMarginDimension;
        this.icon.setLayoutParams(ilp);
        this.label = new TextView(context);
        ilp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ilp.gravity = Gravity.CENTER;
        // Weight 1 lets the label take the height left in the column after the icon.
        ilp.weight = 1;
        this.label.setLayoutParams(ilp);
        this.label.setTextColor(context.getResources().getColor(R.color.tab_text));
        this.label.setTextSize(this.textSize);
        this.label.setGravity(Gravity.CENTER);
        this.content.addView(this.icon);
        this.content.addView(this.label);
        //分隔线
        Drawable sd = this.tabInfo.getSeparator();
        ImageView separator = null;
        // Without a separator drawable, no separator view is created or added.
        if (sd != null) {
            // The separator has a fixed width from resources and the full height of the row.
            int SeparatorWidthDimension = (int) this.getResources().getDimension(R.dimen.SeparatorWidthDimension);
            separator = new ImageView(this.context);
            LinearLayout.LayoutParams separatorLP = new LinearLayout.LayoutParams(
                    SeparatorWidthDimension,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            separatorLP.gravity = Gravity.CENTER;
            separator.setLayoutParams(separatorLP);
            separator.setBackgroundDrawable(sd);
        }
        String title = this.tabInfo.getTitle();
        Drawable unSelectedIcon = this.tabInfo.getIcon();
        boolean tabSelected = this.tabInfo.isSelected();
        if (this.tabInfo.isShowBadge()) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            this.badge = new ImageView(this.context);
            FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            fllp.gravity = Gravity.RIGHT;
            // Margins scale from a 480-pixel-wide reference. On a 720-pixel screen the factor is
            // 1.5, so rightMargin is 18 and topMargin is 7 × 1.5 = 10.5, truncated to 10.
            fllp.rightMargin = (int) (12 * (screenWidth / 480.0));
            fllp.topMargin = (int) (7 * (screenWidth / 480.0));
            this.badge.setLayoutParams(fllp);
            this.badge.setBackgroundResource(R.drawable.new_warning_point);
            this.badge.setVisibility(VISIBLE);
        }
        if (unSelectedIcon != null) {
            this.icon.setImageDrawable(unSelectedIcon);
            this.icon.setVisibility(View.VISIBLE);
        } else {
            // With no unselected icon the ImageView stays GONE, even if select later sets a
            // selected icon on it.
            this.icon.setVisibility(View.GONE);
        }
        this.label.setText(title);
        // Runs after the icon and label exist, because select and deselect write to both.
        if (tabSelected) {
            this.select();
        } else {
            this.deselect();
        }

        // The badge is added after the content, so the FrameLayout draws it on top, at the
        // top-right.
        this.frame.addView(this.content);
        if (this.badge != null) {
            this.frame.addView(this.badge);
        }
        this.addView(this.frame);
        // Added after the frame, so in this horizontal row the separator sits on the right edge.
        if (separator != null) {
            this.addView(separator);
        }

    }

    /**
     * 设置 Tab 按钮上的Label 文字内容。
     */
    public final void setLabelText(String labelText) {
        // Needs setTabInfo to have run first; label is null before that.
        this.label.setText(labelText);
    }

    public void select() {
        selected = true;
        Drawable sicon = this.tabInfo.getSelectedIcon();
        // When the TabItem has no selected icon, the current image is kept.
        if (sicon != null) {
            this.icon.setImageDrawable(sicon);
        }
        Resources resources = context.getResources();
        this.label.setTextColor(resources.getColor(R.color.tab_text_selected));

        // Both states use the selected drawable, so a selected tab looks the same whether pressed
        // or not.
        Drawable tabButtonSelected = resources.getDrawable(R.drawable.tab_button_selected);
        Drawable tabButtonPressed = resources.getDrawable(R.drawable.tab_button_selected);

        StateListDrawable sd = createStateDrawable(tabButtonSelected, tabButtonPressed);
        setBackgroundDrawable(sd);
    }

    public void deselect() {
        selected = false;
        Drawable icon = this.tabInfo.getIcon();
        if (icon != null) {
            this.icon.setImageDrawable(icon);
        }
        Resources resources = context.getResources();
        this.label.setTextColor(resources.getColor(R.color.tab_text));
        Drawable tabButtonSelected = context.getResources().getDrawable(R.drawable.tab_button_selected);
        // The unselected look is a colour resource loaded as a drawable; pressing a deselected tab
        // shows the selected drawable.
        Drawable tabButtonUnselected = context.getResources().getDrawable(R.color.tab_button_unselected);

        StateListDrawable sd = createStateDrawable(tabButtonUnselected, tabButtonSelected);
        setBackgroundDrawable(sd);
    }

    /**
     * StateListDrawable uses the first entry whose states all match, so an enabled view stops at
     * ENABLED_STATE_SET or earlier: pressed or focused gives pressedBG, anything else gives
     * normalBG. The entries after it are reached only when the view is not enabled, with
     * EMPTY_STATE_SET as the fallback.
     */
    private static StateListDrawable createStateDrawable(Drawable normalBG, Drawable pressedBG) {
        StateListDrawable sd = new StateListDrawable();
        sd.addState(View.PRESSED_ENABLED_STATE_SET, pressedBG);
        sd.addState(View.ENABLED_FOCUSED_STATE_SET, pressedBG);
        sd.addState(View.ENABLED_STATE_SET, normalBG);
        sd.addState(View.PRESSED_FOCUSED_SELECTED_STATE_SET, pressedBG);
        sd.addState(View.FOCUSED_STATE_SET, pressedBG);
        sd.addState(View.EMPTY_STATE_SET, normalBG);
        return sd;
    }

    public final void hideBadge() {
        // The badge view stays in the frame, only hidden; clearing the field makes later calls do
        // nothing.
        if (badge != null) {
            badge.setVisibility(GONE);
            badge.setVisibility(View.INVISIBLE);
            badge = null;
        }
    }

    public final boolean isTabSelected() {
        // Reflects the last select or deselect call, starting from the TabItem's state applied in
        // setTabInfo.
        return selected;
    }

}

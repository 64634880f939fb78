package com.garberex.appcompat.widget.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import app.ToolNavigationViewIds;

/**
 * The row of items of a COUINavigationView, one per visible menu item. Each item is a frame holding
 * a RelativeLayout (rl_content) with the icon (icon) over the label (normalLable), plus a tips
 * badge. Items share the width equally and have the item height; a tap goes through the menu, and
 * the view marks the selected item checked.
 */
@SuppressLint("RestrictedApi")
public class COUINavigationMenuView extends ViewGroup implements MenuView {

    /** Tips types: none, a plain red dot, a red dot with a number. */
    public static final int TIPS_NONE = 0;
    public static final int TIPS_DOT = 1;
    public static final int TIPS_NUMBER = 2;

    private static final int TIPS_COLOR = 0xFFFF4D4F;
    private static final int TIPS_DOT_DP = 6;
    private static final long ENTER_ANIMATION_DURATION = 300L;
    private static final float TEXT_ANIM_SCALE = 1.1f;

    private MenuBuilder mMenu;
    private COUINavigationPresenter mPresenter;
    private ColorStateList mIconTint;
    private ColorStateList mTextColor;
    private int mItemTextSize;
    private int mItemBackgroundRes;
    private int mTabItemBackgroundRes;
    private int mItemHeight;
    private int mSelectedItemId;
    private boolean mNeedTextAnim;

    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final MenuItemImpl item = (MenuItemImpl) v.getTag();
            if (item != null && mMenu != null) {
                mMenu.performItemAction(item, mPresenter, 0);
            }
        }
    };

    public COUINavigationMenuView(Context context) {
        this(context, null);
    }

    public COUINavigationMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUINavigationMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(MenuBuilder menu) {
        mMenu = menu;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    public void setPresenter(COUINavigationPresenter presenter) {
        mPresenter = presenter;
    }

    /** Rebuilds the item views from the menu's visible items. */
    public void buildMenuView() {
        removeAllViews();
        if (mMenu == null) {
            return;
        }
        boolean selectedFound = false;
        for (MenuItemImpl item : mMenu.getVisibleItems()) {
            addView(createItemView(item));
            selectedFound |= item.getItemId() == mSelectedItemId;
        }
        if (!selectedFound && getChildCount() > 0) {
            final MenuItemImpl first = (MenuItemImpl) getChildAt(0).getTag();
            mSelectedItemId = first.getItemId();
        }
        updateMenuView();
    }

    /** Brings titles, icons and the checked state of the item views up to date. */
    public void updateMenuView() {
        if (mMenu == null) {
            return;
        }
        if (getChildCount() != mMenu.getVisibleItems().size()) {
            buildMenuView();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final MenuItemImpl item = (MenuItemImpl) getChildAt(i).getTag();
            if (item.isChecked()) {
                mSelectedItemId = item.getItemId();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            final View itemView = getChildAt(i);
            bindItemView(itemView, (MenuItemImpl) itemView.getTag());
        }
    }

    private View createItemView(MenuItemImpl item) {
        final Context context = getContext();
        final FrameLayout itemView = new FrameLayout(context);
        itemView.setTag(item);
        itemView.setOnClickListener(mOnClickListener);

        final RelativeLayout content = new RelativeLayout(context);
        content.setId(ToolNavigationViewIds.rl_content);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        itemView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        final ImageView icon = new ImageView(context);
        icon.setId(ToolNavigationViewIds.icon);
        content.addView(icon, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView label = new TextView(context);
        label.setId(ToolNavigationViewIds.normalLable);
        label.setSingleLine(true);
        final RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.BELOW, ToolNavigationViewIds.icon);
        content.addView(label, labelParams);

        final TextView tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        tips.setTextColor(0xFFFFFFFF);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        final GradientDrawable tipsBg = new GradientDrawable();
        tipsBg.setColor(TIPS_COLOR);
        tipsBg.setCornerRadius(100f);
        tips.setBackground(tipsBg);
        tips.setVisibility(GONE);
        itemView.addView(tips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return itemView;
    }

    private void bindItemView(View itemView, MenuItemImpl item) {
        final ImageView icon = itemView.findViewById(ToolNavigationViewIds.icon);
        final TextView label = itemView.findViewById(ToolNavigationViewIds.normalLable);
        final boolean selected = item.getItemId() == mSelectedItemId;
        icon.setImageDrawable(item.getIcon());
        icon.setImageTintList(mIconTint);
        label.setText(item.getTitle());
        if (mTextColor != null) {
            label.setTextColor(mTextColor);
        }
        if (mItemTextSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemTextSize);
        }
        final float scale = selected && mNeedTextAnim ? TEXT_ANIM_SCALE : 1f;
        if (mNeedTextAnim && label.getScaleX() != scale) {
            label.animate().scaleX(scale).scaleY(scale).start();
        }
        if (mItemBackgroundRes != 0) {
            itemView.setBackgroundResource(mItemBackgroundRes);
        }
        if (mTabItemBackgroundRes != 0) {
            itemView.findViewById(ToolNavigationViewIds.rl_content)
                    .setBackgroundResource(mTabItemBackgroundRes);
        }
        itemView.setSelected(selected);
        itemView.setActivated(selected);
        icon.setSelected(selected);
        label.setSelected(selected);
        itemView.setEnabled(item.isEnabled());
    }

    /** Marks item selected (after the menu accepted the tap). */
    public void updateSelectPosition(MenuItem item) {
        mSelectedItemId = item.getItemId();
        item.setChecked(true);
        updateMenuView();
    }

    public int getSelectedItemId() {
        return mSelectedItemId;
    }

    void tryRestoreSelectedItemId(int itemId) {
        if (mMenu == null) {
            return;
        }
        for (MenuItemImpl item : mMenu.getVisibleItems()) {
            if (item.getItemId() == itemId) {
                mSelectedItemId = itemId;
                item.setChecked(true);
                updateMenuView();
                return;
            }
        }
    }

    /** Fades the items in. */
    public void startEnterAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(ENTER_ANIMATION_DURATION).start();
    }

    public ColorStateList getIconTintList() {
        return mIconTint;
    }

    public void setIconTintList(ColorStateList tint) {
        mIconTint = tint;
        updateMenuView();
    }

    public ColorStateList getItemTextColor() {
        return mTextColor;
    }

    public void setItemTextColor(ColorStateList color) {
        mTextColor = color;
        updateMenuView();
    }

    /** The label size in pixels. */
    public void setItemTextSize(int textSize) {
        mItemTextSize = textSize;
        updateMenuView();
    }

    public int getItemBackgroundRes() {
        return mItemBackgroundRes;
    }

    public void setItemBackgroundRes(int background) {
        mItemBackgroundRes = background;
        updateMenuView();
    }

    /** background goes to each item, tabBackground to the item's content (icon and label). */
    public void setItemBackgroundRes(int background, int tabBackground) {
        mItemBackgroundRes = background;
        mTabItemBackgroundRes = tabBackground;
        updateMenuView();
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        requestLayout();
    }

    /** With true the selected item's label grows a little when it becomes selected. */
    public void setNeedTextAnim(boolean needAnim) {
        mNeedTextAnim = needAnim;
    }

    /** Shows the same tips (number, type) on every item. */
    public void setTipsView(int number, int type) {
        for (int i = 0; i < getChildCount(); i++) {
            showTips(getChildAt(i), type, number);
        }
    }

    /** Shows tips (style, count) on one item, given by its menu item id or its position. */
    public void setTipsView(int selectId, int style, int count) {
        View target = null;
        for (int i = 0; i < getChildCount(); i++) {
            final MenuItemImpl item = (MenuItemImpl) getChildAt(i).getTag();
            if (item.getItemId() == selectId) {
                target = getChildAt(i);
            }
        }
        if (target == null && selectId >= 0 && selectId < getChildCount()) {
            target = getChildAt(selectId);
        }
        if (target != null) {
            showTips(target, style, count);
        }
    }

    private void showTips(View itemView, int type, int number) {
        final TextView tips = (TextView) ((ViewGroup) itemView).getChildAt(1);
        if (type == TIPS_DOT) {
            final int size = (int) (TIPS_DOT_DP * getResources().getDisplayMetrics().density);
            tips.setText(null);
            tips.setMinWidth(size);
            tips.setMinHeight(size);
            tips.setVisibility(VISIBLE);
        } else if (type == TIPS_NUMBER && number > 0) {
            tips.setText(String.valueOf(number));
            tips.setVisibility(VISIBLE);
        } else {
            tips.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                visible++;
            }
        }
        final int childWidth = visible == 0 ? 0 : width / visible;
        final int heightSpec = MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        heightSpec);
            }
        }
        setMeasuredDimension(resolveSizeAndState(childWidth * visible, widthMeasureSpec, 0),
                resolveSizeAndState(mItemHeight, heightSpec, 0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        final int height = bottom - top;
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int w = child.getMeasuredWidth();
            if (rtl) {
                child.layout(right - left - used - w, 0, right - left - used, height);
            } else {
                child.layout(used, 0, used + w, height);
            }
            used += w;
        }
    }
}

/*
 * Builds a horizontally scrolling row of icon or text tabs one at a time, each followed by a
 * separator, and tracks which tab is selected. setExpressionCallback picks the text colours and
 * backgrounds, so it needs to run before tabs are added. addIconTab and addTextTab append tabs and
 * mark a scroll as pending, which onLayout carries out once the tabs have positions. setSelect
 * restyles the old and new tab and scrolls so the new tab and its neighbours are in view. Clicks
 * only report the tab's index to the listener, and reportExposure logs the tabs when location
 * logging is on.
 */
package com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.bottomtab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.DoutuLayoutHolder;
import app.DoutuTabSelectListener;
import app.GridItemStyles;
import app.LayoutAreaInfo;
import app.LocationLogs;
import app.ColorRes2;
import app.Dimens;
import app.DrawableResources2;
import app.ViewIds;
import app.LayoutRes3;

import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

/**
 * Bottom Tab 栏view
 */
public class BottomTabView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Holds every tab followed by its separator, so tab i is child 2i.
     */
    private LinearLayout tabContainer;
    /**
     * 表情皮肤相关回调
     */
    private LayoutAreaInfo expressionCallback;
    /**
     * 是否需要滑动至被选中的tab
     */
    private boolean needsScroll = false;
    /**
     * 选中的tab的位置
     */
    private int selectedIndex = -1;
    /**
     * tab被点击事件
     */
    private DoutuTabSelectListener tabListener;
    /**
     * Text-tab colours from setExpressionCallback; a text tab takes normalTextColor as it is at
     * creation.
     */
    private int normalTextColor, pressedTextColor;
    private int itemSize;

    public BottomTabView(Context context) {
        super(context);
        // initViews runs in both constructors, so tabContainer exists before any tab is added.
        initViews();
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tabContainer = new LinearLayout(getContext());
        addView(tabContainer);
    }

    /**
     * 设置tab被点击事件
     */
    public void setOnTabChangeListener(DoutuTabSelectListener l) {
        this.tabListener = l;
    }

    /**
     * 设置皮肤颜色
     */
    public void setExpressionCallback(LayoutAreaInfo expressionCallback) {
        this.expressionCallback = expressionCallback;
        // Without a callback, or with a dark theme, the app's tab colours are used; otherwise the
        // callback's key colours for the normal and pressed states are used.
        if (expressionCallback == null || expressionCallback.isDarkTheme()) {
            normalTextColor = getResources().getColor(ColorRes2.emoticon_tab_text_normal_color);
            pressedTextColor = getResources().getColor(ColorRes2.emoticon_tab_text_pressed_color);
        } else {
            normalTextColor = expressionCallback.getKeyX(KeyState.NORMAL_SET);
            pressedTextColor = expressionCallback.getKeyX(KeyState.PRESSED_SET);
        }
    }

    @Override
    public void onClick(View v) {
        if (tabListener != null) {
            // The holder sits on the inner button, and its spacing field is the tab index given at
            // creation. This method does not call setSelect itself.
            DoutuLayoutHolder layouthoder = (DoutuLayoutHolder) v.getTag();
            tabListener.onTabSelected(layouthoder.spacing);
        }
    }

    /**
     * 添加图标Tab
     */
    public void addIconTab(int resId, int itemSize) {
        this.itemSize = itemSize;
        appendTab(createIconTab(resId));
        // Each add requests a scroll at the next layout, because the new tab has no position yet.
        needsScroll = true;
    }

    /**
     * 添加文字Tab
     */
    public void addTextTab(String text, int itemSize) {
        this.itemSize = itemSize;
        appendTab(createTextTab(text));
        needsScroll = true;
    }

    private Drawable tintIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Without a callback the icon is returned untinted; with one it takes the normal key
        // colour.
        if (drawable != null && expressionCallback != null) {
            drawable.setColorFilter(GridItemStyles.createTintFilter(expressionCallback.getKeyX(KeyState.NORMAL_SET)));
        }
        return drawable;
    }

    /**
     * 创建图标Tab
     */
    private View createIconTab(int resId) {
        View layout_main = LayoutInflater.from(getContext()).inflate(LayoutRes3.doutu_bottom_item, null);
        // 类型 0 表示图标Tab
        layout_main.setTag(ViewIds.doutu_bottom_type_key, Integer.valueOf(0));
        ImageButton button = (ImageButton) layout_main.findViewById(ViewIds.doutu_shop_icon);
        // Dark theme, night mode, emulation mode or no callback give the tinted standard
        // background; otherwise the callback's shadow drawable is used.
        if (expressionCallback != null) {
            if (expressionCallback.isDarkTheme() || expressionCallback.isNightMode() || Settings.isEmulationModeEnabled()) {
                button.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(DrawableResources2.btn_emoticon_tab)));
            } else {
                button.setBackgroundDrawable(this.expressionCallback.getShadowDrawable());
            }
        } else {
            button.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(DrawableResources2.btn_emoticon_tab)));
        }
        DoutuLayoutHolder holder = new DoutuLayoutHolder();
        // Read before appendTab, so it equals this tab's index; with two tabs already added, the
        // new one gets 2.
        holder.spacing = getTabCount();
        button.setTag(holder);
        button.setOnClickListener(this);
        // In a dark theme the callback loads the icon; otherwise it comes from resources through
        // tintIcon.
        if (expressionCallback != null && expressionCallback.isDarkTheme()) {
            expressionCallback.loadIcon(getContext(), button, resId);
        } else {
            button.setImageDrawable(tintIcon(resId));
        }
        return layout_main;
    }

    /**
     * 创建文字Tab
     */
    private View createTextTab(String text) {
        View text_view = LayoutInflater.from(getContext()).inflate(LayoutRes3.doutu_bottom_text_item, null);
        // 类型 1 表示文字Tab
        text_view.setTag(ViewIds.doutu_bottom_type_key, Integer.valueOf(1));
        Button button = (Button) text_view.findViewById(ViewIds.doutu_shop_text_icon);
        button.setText(text);
        FontUtils.resetSystemFontWeight(button);
        button.setTextColor(normalTextColor);
        // The dimension is already in pixels, so the size is set in PX units to avoid scaling it a
        // second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(Dimens.emoticon_tab_text_size));
        if (expressionCallback != null) {
            if (expressionCallback.isDarkTheme() || expressionCallback.isNightMode() || Settings.isEmulationModeEnabled()) {
                button.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(DrawableResources2.btn_emoticon_tab)));
            } else {
                button.setBackgroundDrawable(this.expressionCallback.getShadowDrawable());
            }
        } else {
            // Unlike the icon tab, the fallback without a callback is the plain resource with no
            // tint.
            button.setBackgroundResource(DrawableResources2.btn_emoticon_tab);
        }
        DoutuLayoutHolder holder = new DoutuLayoutHolder();
        holder.spacing = getTabCount();
        button.setTag(holder);
        button.setOnClickListener(this);
        return text_view;
    }

    /**
     * Tab和分割线的view添加到linear layout中
     */
    private void appendTab(View view) {
        // A separator follows every tab, including the last one, so the container always holds two
        // children per tab.
        tabContainer.addView(view);
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams imageview_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        imageview_params.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(imageview_params);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setImageResource(DrawableResources2.key_line);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        tabContainer.addView(imageView);
    }

    /**
     * 获取tab集合的长度
     */
    public int getTabCount() {
        // With n tabs there are 2n children, and (2n+1)/2 gives n under integer division.
        return (tabContainer.getChildCount() + 1) / 2;
    }

    /**
     * 设置被选中的item
     */
    public void setSelect(int position) {
        // Ignores positions out of range and repeats of the current selection.
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        if (position == selectedIndex) {
            return;
        }
        // selectedIndex starts at -1, so the first selection has nothing to deselect.
        if (selectedIndex >= 0 && selectedIndex < getTabCount()) {
            deselectTab(selectedIndex);
        }
        selectTab(position);
        selectedIndex = position;
        // Animates only when no scroll is pending from newly added tabs; otherwise onLayout does
        // the scroll.
        if (!needsScroll) {
            scrollToTab(selectedIndex, true);
        }
    }

    /**
     * 获取被选中的item顺序
     */
    public int getSelect() {
        return selectedIndex;
    }

    /**
     * 取消选中的tab
     */
    private void deselectTab(int position) {
        setTabSelect(position, false);
    }

    /**
     * 选中的tab
     */
    private void selectTab(int position) {
        setTabSelect(position, true);
    }

    /**
     * 设置当前的tab是否被选中了
     */
    private void setTabSelect(int position, boolean selected) {
        int childIndex = childIndexOf(position);
        View child = tabContainer.getChildAt(childIndex);
        // The keyed type tag set at creation tells which button the child holds: 0 means an
        // ImageButton, 1 means a Button.
        if ((int) child.getTag(ViewIds.doutu_bottom_type_key) == 0) {
            ImageButton imageButton = (ImageButton) child.findViewById(ViewIds.doutu_shop_icon);
            // A selected tab is disabled so it cannot be clicked again, and it is marked selected
            // for state-based drawables.
            imageButton.setEnabled(!selected);
            imageButton.setSelected(selected);
            Drawable drawable = imageButton.getDrawable();
            if (drawable != null && this.expressionCallback != null) {
                if (selected) {
                    // Reads the callback's colours; without a callback the icon is left as it is.
                    drawable.setColorFilter(GridItemStyles.createTintFilter(this.expressionCallback.getKeyX(KeyState.PRESSED_SET)));
                } else {
                    drawable.setColorFilter(GridItemStyles.createTintFilter(this.expressionCallback.getKeyX(KeyState.NORMAL_SET)));
                }
            }
        } else if ((int) child.getTag(ViewIds.doutu_bottom_type_key) == 1) {
            Button textButton = (Button) child.findViewById(ViewIds.doutu_shop_text_icon);
            textButton.setEnabled(!selected);
            textButton.setSelected(selected);
            if (selected) {
                // A selected text tab uses pressedTextColor; deselecting puts back
                // normalTextColor.
                textButton.setTextColor(pressedTextColor);
            } else {
                textButton.setTextColor(normalTextColor);
            }
            if (this.expressionCallback != null && !this.expressionCallback.isDarkTheme() && !this.expressionCallback.isNightMode() && !Settings.isEmulationModeEnabled() && textButton.getBackground() != null && selected) {
            }
        }
    }

    /**
     * 获取该item在索引中的顺位
     */
    private int childIndexOf(int childIndex) {
        return 2 * childIndex;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Consumes the pending scroll once. With no selection, index -1 maps to child -2, which
        // does not exist, so scrollToTab returns without moving.
        if (needsScroll) {
            needsScroll = false;
            scrollToTab(selectedIndex, false);
        }
    }

    /**
     * 滚动到tab里面
     */
    public void scrollToTab(int currentTabIndex, boolean animate) {
        //前一个tab的位置
        View prevTab = tabContainer.getChildAt(childIndexOf(currentTabIndex - 1));
        //后一个tab的位置
        View nextTab = tabContainer.getChildAt(childIndexOf(currentTabIndex + 1));
        //选中的tab的位置
        View currentTab = tabContainer.getChildAt(childIndexOf(currentTabIndex));
        // Putting the current tab in place of a missing neighbour lets the first and last tab
        // share the same edge checks.
        if (null == prevTab) {
            prevTab = currentTab;
        }
        if (null == nextTab) {
            nextTab = currentTab;
        }
        if (currentTab == null) {
            return;
        }
        int xLeftOffset = getScrollX() - prevTab.getLeft();
        // Example with scrollX 200 and width 300: a previous tab at 150 gives xLeftOffset 50, so
        // the view scrolls to 150 and stops. If the previous tab is in view, a next tab spanning
        // 460 to 520 gives 500 - 520 = -20, and the view scrolls right by 20.
        if (xLeftOffset > 0) {
            //移到最左边
            if (animate) {
                smoothScrollTo(prevTab.getLeft(), 0);
            } else {
                scrollTo(prevTab.getLeft(), 0);
            }
            return;
        }
        int xRightOffset = getScrollX() + getWidth()
                - (nextTab.getLeft() + nextTab.getWidth());
        if (xRightOffset < 0) {
            //移到最右边
            if (animate) {
                smoothScrollBy(-xRightOffset, 0);
            } else {
                scrollBy(-xRightOffset, 0);
            }
        }
    }

    public void reportExposure(View root) {
        // Nothing is logged unless location logging is switched on.
        if (!LocationLogUtils.isOpen()) {
            return;
        }
        String typeKey = null;
        //循环遍历所有的tab
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            // Only children whose plain tag is a DoutuLayoutHolder are reported; separators have
            // no tag and are skipped.
            if (child.getTag() == null || !(child.getTag() instanceof DoutuLayoutHolder)) {
                continue;
            }
            // Holder index 0 is logged as history and 1 as shop; any other index is logged with a
            // null key.
            switch (((DoutuLayoutHolder) child.getTag()).spacing) {
                case 0:
                    typeKey = "history";
                    break;
                case 1:
                    typeKey = "shop";
                    break;
                default:
                    typeKey = null;
                    break;
            }
            LocationLogs.logDoutuTypeKey(typeKey, child, root);
        }
    }
}

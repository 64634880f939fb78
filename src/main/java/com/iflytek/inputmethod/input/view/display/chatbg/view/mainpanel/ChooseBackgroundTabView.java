/*
 * Shows a horizontally scrolling row of text tabs, with a separator image between neighbouring
 * tabs. Titles and "new" badges come from a TabDataProvider. After setDataProvider, populateTabs
 * rebuilds the row, restyles the current tab and reports page 0 to the listener; a click goes
 * through onClick to setSelectedTab and then to the listener. Tab i is child 2i of tabContainer
 * and separators sit at odd children, an indexing that childIndexOf, getTabSize and scrollToTab
 * all rely on. Scrolling to the selected tab after a rebuild waits for onLayout through the
 * needsScroll flag, because tab positions only exist after layout.
 */
package com.iflytek.inputmethod.input.view.display.chatbg.view.mainpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.TabDataProvider;
import app.PageSelectListener;
import app.ColorRes2;
import app.Dimens;
import app.DrawableResources2;
import app.ViewIds;
import app.LayoutRes3;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

@SuppressWarnings("JavadocReference")
/**
 * 底部Tab
 */
public class ChooseBackgroundTabView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Source of tab count, titles and new-flags; populateTabs does nothing while it is null.
     */
    private TabDataProvider dataProvider;
    /**
     * 保存每个tab的linearlayout,包括tab以及tab之间的分割线
     */
    private LinearLayout tabContainer;
    /**
     * 当前选中的tab
     */
    private int currentIndex;
    /**
     * tab text正常的颜色
     */
    private int normalTextColor;
    /**
     * tab text选中的颜色
     */
    private int selectedTextColor;
    /**
     * 是否需要滚动至当前选中Tab
     */
    private boolean needsScroll;
    /**
     * Tab变化监听
     */
    private PageSelectListener tabListener;

    public ChooseBackgroundTabView(Context context) {
        super(context);
        // Both constructors end in initViews, so tabContainer exists before any other method
        // touches it.
        initViews();
    }

    public ChooseBackgroundTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * tab的点击事件
     */
    @Override
    public void onClick(View v) {
        // The tag is the Integer position stored by populateTabs, so only views built there should
        // use this listener.
        int position = (Integer) v.getTag();
        setSelectedTab(position);
        if (tabListener != null) {
            tabListener.onPageSelected2(position);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The only child of the scroll view; a LinearLayout is horizontal by default, so tabs and
        // separators form one row.
        tabContainer = new LinearLayout(getContext());
        addView(tabContainer);
        currentIndex = 0;
        normalTextColor = getResources().getColor(ColorRes2.emoticon_tab_text_normal_color);
        selectedTextColor = getResources().getColor(ColorRes2.emoticon_tab_text_normal_color);
    }

    /**
     * 根据存入的tab数据填充bottom栏
     */
    public void populateTabs() {
        // An absent or empty provider leaves the existing tabs in place rather than clearing them.
        if (dataProvider == null || dataProvider.getTabCount() <= 0) {
            return;
        }
        // 清空所有的tab
        tabContainer.removeAllViewsInLayout();
        // 获取Item宽高
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(Dimens.biubiu_tab_text_width), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        params.setMargins(0, 0, 0, 0);
        /**
         * tab的线
         */
        FrameLayout.LayoutParams line_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        line_params.setMargins(0, 0, 0, 0);
        int tabSize = getCount();
        for (int i = 0; i < tabSize; i++) {
            // 获取每个Tab的资源
            String name = dataProvider.getTabTitle(i);
            // Inflating with a null root drops the layout's own root params, so the fixed-width
            // params are set right after; the same params object is shared by every tab.
            View view = LayoutInflater.from(getContext()).inflate(LayoutRes3.chat_bg_bottom_tab_item,null);
            view.setLayoutParams(params);
            view.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(DrawableResources2.btn_emoticon_tab)));
            TextView textView = (TextView) view.findViewById(ViewIds.chat_bg_tab_item_tv);
            ImageView superscript = (ImageView) view.findViewById(ViewIds.chat_bg_tab_item_superscript_icon);
            textView.setText(name);
            // The badge shows only for tabs the provider flags as new, and takes no space
            // otherwise.
            superscript.setVisibility(dataProvider.isTabNew(i) ? View.VISIBLE : View.GONE);
            view.setTag(i);
            view.setOnClickListener(this);
            // 添加Tab
            tabContainer.addView(view);
            // 添加分割线
            if (i != tabSize - 1) {
                // Separators go only between tabs, so n tabs give 2n-1 children; with 3 tabs,
                // children 0, 2 and 4 are tabs and 1 and 3 are separators.
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(line_params);
                imageView.setPadding(0, 0, 0, 0);
                imageView.setImageResource(DrawableResources2.key_line);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                tabContainer.addView(imageView);
            }
        }
        // Set before setSelectedTab so that it skips its animated scroll; onLayout then scrolls
        // without animation once the new children have positions.
        needsScroll = true;
        setSelectedTab(this.currentIndex);
        if (tabListener != null) {
            // The listener is told page 0 here whatever currentIndex holds.
            tabListener.onPageSelected2(0);
        }
    }

    /**
     * 获取Tab总数量
     */
    public int getCount() {
        // Reads the provider, not the children, so it can differ from getTabSize until
        // populateTabs has run.
        if (dataProvider != null) {
            return dataProvider.getTabCount();
        }
        return 0;
    }

    /**
     * 获取当前选中的Tab
     */
    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * 原来添加了分割线，所以索引为偶数是添加的tab，因此tab对应于索引等于 2 * index
     */
    private int childIndexOf(int childIndex) {
        // Tab 3, for example, is child 6, and the separators on either side of it are children 5
        // and 7.
        return 2 * childIndex;
    }

    /**
     * 设置选中的tab
     */
    public void setSelectedTab(int nextSelectedIndex) {
        // Restores the old tab: normal colour, enabled again, and both neighbouring separators
        // visible. getChildAt returns null outside the child range, so at the first or last tab
        // the missing separator is skipped.
        int preSelectedIndex = childIndexOf(this.currentIndex);
        View preView = this.tabContainer.getChildAt(preSelectedIndex);
        if (preView != null) {
            TextView preText = (TextView) preView.findViewById(ViewIds.chat_bg_tab_item_tv);
            preText.setTextColor(this.normalTextColor);
            preView.setEnabled(true);
        }
        View prepreView = this.tabContainer.getChildAt(preSelectedIndex - 1);
        if (prepreView != null) {
            prepreView.setVisibility(View.VISIBLE);
        }
        View preViewRight = this.tabContainer.getChildAt(preSelectedIndex + 1);
        if (preViewRight != null) {
            preViewRight.setVisibility(View.VISIBLE);
        }
        //选中一个Tab后，将其他的tab置灰，前一个的tab和当前选中的tab的分割线消失
        if (nextSelectedIndex < 0) {
            this.currentIndex = 0;
        } else if (nextSelectedIndex > this.getTabSize()) {
            this.currentIndex = this.getTabSize() - 1;
        } else {
            this.currentIndex = nextSelectedIndex;
        }

        // The styling below uses the requested index as passed. The new tab gets the selected
        // colour and is disabled so it ignores further clicks; its separators become INVISIBLE,
        // which keeps their width so the tabs do not shift.
        int nextSlectedIndex = childIndexOf(nextSelectedIndex);
        View newView = this.tabContainer.getChildAt(nextSlectedIndex);
        if (newView != null) {
            TextView newText = (TextView) newView.findViewById(ViewIds.chat_bg_tab_item_tv);
            newText.setTextColor(this.selectedTextColor);
            newView.setEnabled(false);
        }
        View newViewLeft = this.tabContainer.getChildAt(nextSlectedIndex - 1);
        if (newViewLeft != null) {
            newViewLeft.setVisibility(View.INVISIBLE);
        }
        View newViewRight = this.tabContainer.getChildAt(nextSlectedIndex + 1);
        if (newViewRight != null) {
            newViewRight.setVisibility(View.INVISIBLE);
        }
        // Animates only when no layout-time scroll is pending; during populateTabs the scroll is
        // left to onLayout.
        if (!needsScroll) {
            scrollToTab(this.currentIndex, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs the deferred scroll once per rebuild, after super.onLayout has positioned the tabs.
        if (needsScroll) {
            needsScroll = false;
            scrollToTab(currentIndex, false);
        }
    }

    /**
     * 滚动到被选中的tab
     */
    public void scrollToTab(int currentIndex, boolean animate) {
        //前一个tab的位置
        View prevTab = tabContainer.getChildAt(childIndexOf(currentIndex - 1));
        //选中的tab的位置
        View currentTab = tabContainer.getChildAt(childIndexOf(currentIndex));
        //后一个tab的位置
        View nextTab = tabContainer.getChildAt(childIndexOf(currentIndex + 1));
        // Putting the current tab in place of a missing neighbour lets the first and last tab use
        // the same edge checks.
        if (null == prevTab) {
            prevTab = currentTab;
        }
        if (null == nextTab) {
            nextTab = currentTab;
        }
        if (currentTab == null) {
            return;
        }
        // 左边超出了部分的宽度
        int xLeftOffset = getScrollX() - prevTab.getLeft();
        // 右边超出了部分的宽度
        int xRightOffset = getScrollX() + getWidth()
                - (nextTab.getLeft() + nextTab.getWidth());
        // Example with scrollX 100 and width 300: if the previous tab starts at 80, xLeftOffset is
        // 20 and the view scrolls to 80. Otherwise, if the next tab spans 350 to 410, xRightOffset
        // is 400 - 410 = -10 and the view scrolls right by 10. When both apply, the left check
        // wins.
        if (xLeftOffset > 0) {
            //移到最左边
            if (animate) {
                smoothScrollTo(prevTab.getLeft(), 0);
            } else {
                scrollTo(prevTab.getLeft(), 0);
            }
        } else if (xRightOffset < 0) {
            //移到最右边
            if (animate) {
                smoothScrollBy(-xRightOffset, 0);
            } else {
                scrollBy(-xRightOffset, 0);
            }
        }
    }

    public void setOnTabChangeListener(PageSelectListener l) {
        this.tabListener = l;
    }

    public int getTabSize() {
        // Counts tabs from the children: 2n-1 children give (2n-1+1)/2 = n, and an empty container
        // gives 0.
        return (tabContainer.getChildCount() + 1) / 2;
    }

    public void setDataProvider(TabDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}

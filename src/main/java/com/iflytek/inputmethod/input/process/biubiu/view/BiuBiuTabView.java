/*
 * Shows a horizontally scrolling strip of category tabs and reports taps to a PageSelectListener.
 * setBiuBiuDatas rebuilds the strip with one tab per category and a separator image between
 * neighbours, so tabs sit at even child positions and separators at odd ones. selectTab turns the
 * old tab back to normal, marks the new one, and hides the separators on both sides of it. After a
 * rebuild, the scroll to the selected tab waits for onLayout, when child positions are known.
 * Outside a rebuild, selectTab scrolls smoothly at once.
 */
package com.iflytek.inputmethod.input.process.biubiu.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.PageSelectListener;
import app.GreetingsColors;
import app.GreetingsDimens;
import app.GreetingsDrawables;
import app.GreetingsIds;
import app.GreetingsLayouts;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;

import java.util.List;

public class BiuBiuTabView extends HorizontalScrollView implements View.OnClickListener {

    private PageSelectListener tabChangeListener;     //tab切换监听
    private LinearLayout tabContainer;               //一级分类 tab
    /**
     * A tab number rather than a child position; getChildIndex converts it.
     */
    private int currentIndex;                        //当前选中的index
    private List<BiuBiuFirstCategory> categories;    //集合
    private int normalTextColor;
    private int selectedTextColor;
    private boolean scrollPendingLayout;             //布局完成后滚动到选中的tab

    public BiuBiuTabView(Context context) {
        super(context);
        init();
    }

    public BiuBiuTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in setBiuBiuDatas. A tap only tells the listener and
        // does not itself change the selection here.
        int index = (Integer) v.getTag();
        if (tabChangeListener != null) {
            tabChangeListener.onPageSelected2(index);
        }
    }

    private void init() {
        // HorizontalScrollView allows one direct child, so every tab and separator goes into this
        // container.
        this.tabContainer = new LinearLayout(getContext());
        addView(this.tabContainer);
        this.currentIndex = 0;
        // Both colors come from the same resource, so a selected tab looks different through its
        // disabled state and its hidden separators, not through text color.
        this.normalTextColor = getResources().getColor(GreetingsColors.emoticon_tab_text_normal_color);
        this.selectedTextColor = getResources().getColor(GreetingsColors.emoticon_tab_text_normal_color);
    }

    public void setBiuBiuDatas(List<BiuBiuFirstCategory> cates) {
        this.categories = cates;
        // The list is stored even when it is null or empty, but the old tabs stay on screen.
        if (this.categories == null || this.categories.size() <= 0) {
            return;
        }
        this.tabContainer.removeAllViewsInLayout();
        Resources resources = getResources();
        // Each tab gets the width from the dimension resource, full height (-1 is MATCH_PARENT)
        // and centered gravity. Separators below use their own width (-2 is WRAP_CONTENT).
        FrameLayout.LayoutParams tabTextLayounParams = new FrameLayout.LayoutParams(
                resources.getDimensionPixelOffset(GreetingsDimens.biubiu_tab_text_width),
                -1,
                Gravity.CENTER);
        tabTextLayounParams.setMargins(0, 0, 0, 0);

        FrameLayout.LayoutParams tabLineLayounParams = new FrameLayout.LayoutParams(
                -2,
                -1,
                Gravity.CENTER);
        tabLineLayounParams.setMargins(0, 0, 0, 0);

        for (int i = 0; i < this.categories.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(GreetingsLayouts.biubiu_bottom_tab_item, null);
            view.setLayoutParams(tabTextLayounParams);

            view.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(GreetingsDrawables.btn_emoticon_tab)));

            TextView tv = (TextView) view.findViewById(GreetingsIds.biubiu_tab_item_tv);
            ImageView superscriptIcon = (ImageView) view.findViewById(GreetingsIds.biubiu_tab_item_superscript_icon);
            tv.setText(this.categories.get(i).getName());
            superscriptIcon.setVisibility(this.categories.get(i).isSuperscriptShow ? VISIBLE : GONE);
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(this);
            this.tabContainer.addView(view);
            // Separators only go between tabs, so 3 categories give tab, line, tab, line, tab,
            // which is 5 children.
            if (i != this.categories.size() - 1) {
                ImageView line = new ImageView(getContext());
                line.setLayoutParams(tabLineLayounParams);
                line.setPadding(0, 0, 0, 0);
                line.setImageResource(GreetingsDrawables.key_line);
                line.setScaleType(ImageView.ScaleType.CENTER);
                this.tabContainer.addView(line);
            }
        }
        // Set before selectTab so that call does not scroll. The scroll waits until onLayout has
        // placed the new children.
        this.scrollPendingLayout = true;
        // The previous currentIndex, capped to the last tab, is reapplied to the rebuilt tabs.
        int index = Math.min(this.currentIndex, this.categories.size() - 1);
        // With currentIndex 4 and 3 categories, min(4, 2) selects tab 2.
        selectTab(index, this.categories.get(index));
    }

    public void selectTab(int index, BiuBiuFirstCategory category) {
        if (category != null) {
            // First undoes the previous selection. getChildAt returns null outside the child
            // range, so a missing neighbour separator at either end is skipped.
            int lastPosition = getChildIndex(this.currentIndex);
            View lastView = this.tabContainer.getChildAt(lastPosition);
            if (lastView != null) {
                TextView tv = (TextView) lastView.findViewById(GreetingsIds.biubiu_tab_item_tv);
                tv.setTextColor(this.normalTextColor);
                lastView.setEnabled(true);
            }
            View v = this.tabContainer.getChildAt(lastPosition - 1);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
            View child = this.tabContainer.getChildAt(lastPosition + 1);
            if (child != null) {
                child.setVisibility(View.VISIBLE);
            }

            // Negative indexes become 0, and indexes above getTabSize() become the last tab. The
            // highlighting below still uses the index argument as given.
            if (index < 0) {
                this.currentIndex = 0;
            } else if (index > getTabSize()) {
                this.currentIndex = getTabSize() - 1;
            } else {
                this.currentIndex = index;
            }

            int nextPosition = getChildIndex(index);
            View curtView = this.tabContainer.getChildAt(nextPosition);
            if (curtView != null) {
                TextView tabTV = (TextView) curtView.findViewById(GreetingsIds.biubiu_tab_item_tv);
                tabTV.setTextColor(this.selectedTextColor);
                // The chosen tab gets the selected color and is disabled. Its superscript icon
                // follows the category that was passed in.
                curtView.setEnabled(false);
                ImageView superscriptIcon = (ImageView) curtView.findViewById(GreetingsIds.biubiu_tab_item_superscript_icon);
                superscriptIcon.setVisibility(category.isSuperscriptShow ? VISIBLE : GONE);
            }
            // Hides the separators beside the chosen tab. The next selectTab makes them visible
            // again when it restores this tab.
            View leftView = this.tabContainer.getChildAt(nextPosition - 1);
            if (leftView != null) {
                leftView.setVisibility(View.INVISIBLE);
            }
            View nextChild = this.tabContainer.getChildAt(nextPosition + 1);
            if (nextChild != null) {
                nextChild.setVisibility(View.INVISIBLE);
            }

            if (!this.scrollPendingLayout) {
                scrollToTab(this.currentIndex, true);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.scrollPendingLayout) {
            this.scrollPendingLayout = false;
            scrollToTab(this.currentIndex, false);
        }
    }

    /**
     * Scrolls so the tab and both of its neighbours are in view. At either end the tab itself
     * stands in for the missing neighbour.
     */
    public void scrollToTab(int tabIndex, boolean smoothScroll) {
        View lastTabView = this.tabContainer.getChildAt(getChildIndex(tabIndex - 1));
        View tabView = this.tabContainer.getChildAt(getChildIndex(tabIndex));
        View nextTabView = this.tabContainer.getChildAt(getChildIndex(tabIndex + 1));
        if (lastTabView == null) {
            lastTabView = tabView;
        }
        if (nextTabView == null) {
            nextTabView = tabView;
        }
        if (tabView != null) {
            // This value is positive when the previous tab's left edge lies left of the visible
            // area. With scrollX 150 and that tab's left at 100, it is 50, so the view scrolls to
            // 100.
            int lastTabEndXPos = (getScrollX() - lastTabView.getLeft());
            int nextTabStartXPos = (getScrollX() + getWidth()) - (nextTabView.getLeft() + nextTabView.getWidth());
            // The left-side check wins. The right side is only checked when nothing is cut off on
            // the left.
            if (lastTabEndXPos > 0) {
                if (smoothScroll) {
                    smoothScrollTo(lastTabView.getLeft(), 0);
                } else {
                    scrollTo(lastTabView.getLeft(), 0);
                }
            } else if (nextTabStartXPos < 0) {
                if (smoothScroll) {
                    smoothScrollBy(-nextTabStartXPos, 0);
                } else {
                    scrollBy(-nextTabStartXPos, 0);
                }
            }
        }
    }

    public void setOnTabChangeListener(PageSelectListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    // tab 与分隔线交替排列，tab 位于偶数下标
    private int getChildIndex(int tabIndex) {
        // Tab 0 maps to child 0, tab 2 to child 4, and tab -1 to -2, where getChildAt gives null.
        return ((tabIndex + 1) * 2) - 2;
    }

    public int getTabSize() {
        // Rounds up over the alternating children: 5 children give 3 tabs, and an empty container
        // gives (0 + 1) / 2 = 0.
        return (this.tabContainer.getChildCount() + 1) / 2;
    }
}

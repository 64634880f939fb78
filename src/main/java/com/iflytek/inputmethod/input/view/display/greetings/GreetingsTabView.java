/*
 * Shows a horizontally scrolling strip of greeting category tabs built from a list of
 * VariBlessCategoryItem names. setGreetingsTabDatas fills an inner LinearLayout with one inflated
 * item per category and a divider image between neighbours, then reports the current tab to the
 * PageSelectListener and marks it selected. A tab click only passes its index to the listener.
 * setSelectedTab restyles the previous and new tab, hides the dividers beside the new one and
 * scrolls it into view, deferring the first scroll after a rebuild to onLayout. The listener must
 * be set before setGreetingsTabDatas, which calls it without a null check.
 */
package com.iflytek.inputmethod.input.view.display.greetings;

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

import app.ColorRes2;
import app.Dimens;
import app.DrawableResources2;
import app.LayoutRes3;
import app.PageSelectListener;
import app.ViewIds;

import com.iflytek.inputmethod.blc.entity.VariBlessCategoryItem;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

import java.util.ArrayList;

public class GreetingsTabView extends HorizontalScrollView implements View.OnClickListener {
    private LinearLayout tabContainer;
    /**
     * Index in tab numbering, not child numbering; it survives a data reload, so a rebuild
     * reselects the same index.
     */
    private int selectedTab;
    private PageSelectListener tabChangeListener;
    private int normalTextColor;
    private int selectedTextColor;
    /**
     * Set by a rebuild so the scroll waits until onLayout, when child positions are known.
     */
    private boolean needsScrollAfterLayout;

    public GreetingsTabView(Context context) {
        super(context);
        initView();
    }

    public GreetingsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onClick(View v) {
        // The tag is the tab index set in setGreetingsTabDatas; selection is not changed here,
        // only reported.
        int position = ((Integer) v.getTag()).intValue();
        if (this.tabChangeListener != null) {
            this.tabChangeListener.onPageSelected2(position);
        }
    }

    private void initView() {
        this.tabContainer = new LinearLayout(getContext());
        addView(this.tabContainer);
        this.selectedTab = 0;
        this.normalTextColor = getResources().getColor(ColorRes2.emoticon_tab_text_normal_color);
        this.selectedTextColor = getResources().getColor(ColorRes2.emoticon_tab_text_normal_color);
    }

    public void setGreetingsTabDatas(ArrayList<VariBlessCategoryItem> datas) {
        // A null or empty list leaves the current tabs in place.
        if (datas != null && datas.size() > 0) {
            this.tabContainer.removeAllViewsInLayout();
            Resources resources = getResources();
            // One params object is shared by every tab item and another by every divider.
            FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(resources.getDimensionPixelOffset(Dimens.biubiu_tab_text_width), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            itemLayoutParams.setMargins(0, 0, 0, 0);
            FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            lineLayoutParams.setMargins(0, 0, 0, 0);
            for (int i = 0; i < datas.size(); i++) {
                View itemView = LayoutInflater.from(getContext()).inflate(LayoutRes3.biubiu_bottom_tab_item, null);
                itemView.setLayoutParams(itemLayoutParams);
                itemView.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(DrawableResources2.btn_emoticon_tab)));
                ((TextView) itemView.findViewById(ViewIds.biubiu_tab_item_tv)).setText(datas.get(i).mName);
                itemView.setTag(Integer.valueOf(i));
                itemView.setOnClickListener(this);
                this.tabContainer.addView(itemView);
                // Dividers go only between tabs, so n tabs make 2n - 1 children; 3 tabs give 5.
                if (i != datas.size() - 1) {
                    ImageView lineView = new ImageView(getContext());
                    lineView.setLayoutParams(lineLayoutParams);
                    lineView.setPadding(0, 0, 0, 0);
                    lineView.setImageResource(DrawableResources2.key_line);
                    lineView.setScaleType(ImageView.ScaleType.CENTER);
                    this.tabContainer.addView(lineView);
                }
            }
            this.needsScrollAfterLayout = true;
            this.tabChangeListener.onPageSelected2(this.selectedTab);
            setSelectedTab(this.selectedTab);
        }
    }

    public void setSelectedTab(int position) {
        TextView tv;
        int lastPosition = getTabChildIndex(this.selectedTab);
        // getChildAt returns null for an out-of-range index, so these steps skip whatever lies
        // beyond the ends of the strip.
        View lastTabView = this.tabContainer.getChildAt(lastPosition);
        if (lastTabView != null) {
            tv = (TextView) lastTabView.findViewById(ViewIds.biubiu_tab_item_tv);
            tv.setTextColor(this.normalTextColor);
            // The selected tab is disabled below, which stops it delivering clicks; re-enabling it
            // here lets the previous tab be tapped again.
            lastTabView.setEnabled(true);
        }
        View lastLeftView = this.tabContainer.getChildAt(lastPosition - 1);
        if (lastLeftView != null) {
            lastLeftView.setVisibility(View.VISIBLE);
        }
        View lastRightView = this.tabContainer.getChildAt(lastPosition + 1);
        if (lastRightView != null) {
            lastRightView.setVisibility(View.VISIBLE);
        }
        // Negative positions become 0 and positions above getTabSize() become the last index.
        if (position < 0) {
            this.selectedTab = 0;
        } else if (position > getTabSize()) {
            this.selectedTab = getTabSize() - 1;
        } else {
            this.selectedTab = position;
        }
        int tabPosition = getTabChildIndex(position);
        View tabView = this.tabContainer.getChildAt(tabPosition);
        if (tabView != null) {
            tv = (TextView) tabView.findViewById(ViewIds.biubiu_tab_item_tv);
            tv.setTextColor(this.selectedTextColor);
            tabView.setEnabled(false);
        }
        View leftView = this.tabContainer.getChildAt(tabPosition - 1);
        if (leftView != null) {
            leftView.setVisibility(View.INVISIBLE);
        }
        View rightView = this.tabContainer.getChildAt(tabPosition + 1);
        if (rightView != null) {
            rightView.setVisibility(View.INVISIBLE);
        }
        // Scrolls with animation unless a rebuild is waiting for onLayout.
        if (!this.needsScrollAfterLayout) {
            scrollToTab(this.selectedTab, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The flag is cleared first so only the first layout after a rebuild jumps, without
        // animation, to the selected tab.
        if (this.needsScrollAfterLayout) {
            this.needsScrollAfterLayout = false;
            scrollToTab(this.selectedTab, false);
        }
    }

    // Scrolls so that the tab and its neighbours are visible.
    public void scrollToTab(int position, boolean smooth) {
        View leftTabView = this.tabContainer.getChildAt(getTabChildIndex(position - 1));
        View tabView = this.tabContainer.getChildAt(getTabChildIndex(position));
        View rightTabView = this.tabContainer.getChildAt(getTabChildIndex(position + 1));
        // At either end the missing neighbour falls back to the tab itself.
        if (leftTabView == null) {
            leftTabView = tabView;
        }
        if (rightTabView == null) {
            rightTabView = tabView;
        }
        if (tabView != null) {
            // A positive leftEdge means the left neighbour starts before the visible area, so the
            // view scrolls to its left; otherwise a negative rightEdge is the overshoot past the
            // right edge. With scrollX 0, width 500 and a right neighbour at left 450 and width
            // 100, rightEdge is -50 and the view scrolls by 50.
            int leftEdge = getScrollX() - leftTabView.getLeft();
            int rightEdge = (getScrollX() + getWidth()) - (rightTabView.getLeft() + rightTabView.getWidth());
            if (leftEdge > 0) {
                if (smooth) {
                    smoothScrollTo(leftTabView.getLeft(), 0);
                } else {
                    scrollTo(leftTabView.getLeft(), 0);
                }
            } else if (rightEdge < 0) {
                if (smooth) {
                    smoothScrollBy(-rightEdge, 0);
                } else {
                    scrollBy(-rightEdge, 0);
                }
            }
        }
    }

    public void setOnTabChangeListener(PageSelectListener listener) {
        this.tabChangeListener = listener;
    }

    // Tabs alternate with divider views, so tab n is child 2n.
    private int getTabChildIndex(int tabNum) {
        // Tab -1 maps to -2, for which getChildAt gives null.
        return ((tabNum + 1) * 2) - 2;
    }

    public int getTabSize() {
        // Inverts the 2n - 1 child count: 5 children give 3 tabs, and an empty container gives 0
        // by integer division.
        return (this.tabContainer.getChildCount() + 1) / 2;
    }
}

package com.garberex.appcompat.widget.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The COUI tab bar: a scrollable row of text tabs with a sliding indicator under the selected one.
 * It can follow a ViewPager (setupWithViewPager): the tabs are the pager's page titles, the
 * indicator follows the paging, and picking a tab turns the page.
 */
public class COUITabLayout extends HorizontalScrollView {

    /** Tabs keep their own widths and the row scrolls. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the layout's width. */
    public static final int MODE_FIXED = 1;

    private static final int ANIMATION_DURATION = 300;
    private static final int DEFAULT_NORMAL_TEXT_COLOR = 0x8A000000;
    private static final int DEFAULT_SELECTED_TEXT_COLOR = 0xFF2AAE67;

    final COUITabLayout$SlidingTabStrip mTabStrip;
    int mSelectedTextColor = DEFAULT_SELECTED_TEXT_COLOR;
    int mNormalTextColor = DEFAULT_NORMAL_TEXT_COLOR;
    int mTabPaddingHorizontal;
    int mTabTextSize;
    ViewPager mViewPager;

    private final ArrayList<COUITabLayout$Tab> mTabs = new ArrayList<>();
    private final ArrayList<COUITabLayout$OnTabSelectedListener> mSelectedListeners =
            new ArrayList<>();
    private COUITabLayout$Tab mSelectedTab;
    private int mMode = MODE_SCROLLABLE;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerAdapterObserver;
    private AdapterChangeListener mAdapterChangeListener;
    private PageChangeListener mPageChangeListener;
    private ValueAnimator mScrollAnimator;

    public COUITabLayout(Context context) {
        this(context, null);
    }

    public COUITabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mTabPaddingHorizontal = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTabStrip = new COUITabLayout$SlidingTabStrip(context, this);
        mTabStrip.setSelectedIndicatorColor(mSelectedTextColor);
        // The strip is the scroll view's only child; tab views go into the strip, not here.
        super.addView(mTabStrip, 0, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        mMode = mode;
        // Fixed mode fills the viewport and gives each tab width 0 and weight 1, so tabs share the
        // width; existing tab views get the new params.
        setFillViewport(mode == MODE_FIXED);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            updateTabViewLayoutParams(mTabStrip.getChildAt(i));
        }
    }

    public int getTabMode() {
        return mMode;
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        mNormalTextColor = normalColor;
        mSelectedTextColor = selectedColor;
        updateTabTextColors();
    }

    public void setSelectedTabIndicatorColor(int color) {
        mTabStrip.setSelectedIndicatorColor(color);
    }

    public void setSelectedTabIndicatorHeight(int height) {
        mTabStrip.setSelectedIndicatorHeight(height);
    }

    public COUITabLayout$Tab newTab() {
        final COUITabLayout$Tab tab = new COUITabLayout$Tab();
        tab.mParent = this;
        tab.mView = new COUITabLayout$TabView(getContext(), this);
        tab.mView.setTab(tab);
        return tab;
    }

    public void addTab(COUITabLayout$Tab tab) {
        // The first tab added is selected.
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(COUITabLayout$Tab tab, boolean setSelected) {
        // Tabs must come from this layout's newTab.
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different COUITabLayout.");
        }
        // Tabs are only ever appended, so a tab's position stays equal to its index.
        tab.setPosition(mTabs.size());
        mTabs.add(tab);
        mTabStrip.addView(tab.mView);
        updateTabViewLayoutParams(tab.mView);
        if (setSelected) {
            tab.select();
        } else {
            updateTabTextColors();
        }
    }

    public void removeAllTabs() {
        // Listeners get no unselected callback here; the old tabs are reset and detached.
        mTabStrip.removeAllViews();
        for (COUITabLayout$Tab tab : mTabs) {
            tab.reset();
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public COUITabLayout$Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelectedTab == null ? -1 : mSelectedTab.getPosition();
    }

    public void addOnTabSelectedListener(COUITabLayout$OnTabSelectedListener listener) {
        // Adding the same listener twice has no effect.
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(COUITabLayout$OnTabSelectedListener listener) {
        mSelectedListeners.remove(listener);
    }

    void selectTab(COUITabLayout$Tab tab) {
        selectTab(tab, true);
    }

    /** Selects tab; with updateIndicator the indicator and the row move to it by animation. */
    void selectTab(COUITabLayout$Tab tab, boolean updateIndicator) {
        final COUITabLayout$Tab current = mSelectedTab;
        // Selecting the current tab again notifies onTabReselected and moves the row and indicator
        // back to it; null while nothing is selected does nothing.
        if (current == tab) {
            if (current != null) {
                // Listeners are notified from the last added to the first.
                for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                    mSelectedListeners.get(i).onTabReselected(tab);
                }
                animateToTab(tab.getPosition());
            }
            return;
        }
        final int newPosition = tab == null ? -1 : tab.getPosition();
        if (updateIndicator && newPosition != -1) {
            // With no earlier selection, or before the layout is attached and laid out, the
            // indicator jumps instead of sliding.
            if (current == null || getWindowToken() == null || !isLaidOut()) {
                mTabStrip.setIndicatorPositionFromTabPosition(newPosition, 0f);
            } else {
                animateToTab(newPosition);
            }
        }
        // The new tab is stored before listeners run, so getSelectedTabPosition already returns
        // its position in the callbacks.
        mSelectedTab = tab;
        if (current != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabSelected(tab);
            }
        }
        // While a slide runs, text colors are not set here.
        if (!mTabStrip.isAnimationRunning()) {
            updateTabTextColors();
        }
        // With updateIndicator false (a page the pager selected while moving), the pager is not
        // sent to the page again.
        if (tab != null && mViewPager != null && mViewPager.getCurrentItem() != newPosition
                && updateIndicator) {
            mViewPager.setCurrentItem(newPosition);
        }
    }

    private void updateTabTextColors() {
        final int selected = getSelectedTabPosition();
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            final View child = mTabStrip.getChildAt(i);
            if (child instanceof COUITabLayout$TabView) {
                ((COUITabLayout$TabView) child).mTextView.setTextColor(
                        i == selected ? mSelectedTextColor : mNormalTextColor);
            }
        }
    }

    private void updateTabViewLayoutParams(View tabView) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                mMode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = mMode == MODE_FIXED ? 1f : 0f;
        tabView.setLayoutParams(lp);
    }

    /**
     * The scroll animator is created once and reused; each call restarts it from the current
     * scroll.
     */
    private void animateToTab(int position) {
        final int target = calculateScrollXForTab(position);
        if (getScrollX() != target) {
            if (mScrollAnimator == null) {
                mScrollAnimator = new ValueAnimator();
                mScrollAnimator.setInterpolator(new DecelerateInterpolator());
                mScrollAnimator.setDuration(ANIMATION_DURATION);
                mScrollAnimator.addUpdateListener(new ScrollUpdateListener(this));
            }
            mScrollAnimator.setIntValues(getScrollX(), target);
            mScrollAnimator.start();
        }
        mTabStrip.animateIndicatorToPosition(position, ANIMATION_DURATION);
    }

    /** The scroll that centers the tab at position (0 when the row fits). */
    private int calculateScrollXForTab(int position) {
        final View tab = mTabStrip.getChildAt(position);
        if (tab == null || mMode == MODE_FIXED) {
            return 0;
        }
        // Example: a tab at 600 and 200 wide, with a view 400 wide, gives 600 + 100 - 200 = 500;
        // with a strip 1200 wide, the limit is 800, so the result is 500.
        final int center = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        final int max = Math.max(0, mTabStrip.getWidth() - getWidth());
        return Math.max(0, Math.min(center, max));
    }

    /** Follows pager: tabs from its adapter's page titles, kept in step with its paging. */
    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        // The listeners are taken off the previous pager before the new one is followed.
        if (mViewPager != null) {
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            if (mAdapterChangeListener != null) {
                mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
            }
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            if (mPageChangeListener == null) {
                mPageChangeListener = new PageChangeListener();
            }
            viewPager.addOnPageChangeListener(mPageChangeListener);
            if (mAdapterChangeListener == null) {
                mAdapterChangeListener = new AdapterChangeListener(this);
            }
            mAdapterChangeListener.setAutoRefresh(autoRefresh);
            viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
            // autoRefresh also decides whether later changes to the adapter rebuild the tabs.
            setPagerAdapter(viewPager.getAdapter(), autoRefresh);
        } else {
            setPagerAdapter(null, false);
        }
    }

    /** Takes adapter's page titles as the tabs; with addObserver later changes are followed. */
    void setPagerAdapter(PagerAdapter adapter, boolean addObserver) {
        // The old adapter is unregistered so its changes stop rebuilding the tabs.
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (addObserver && adapter != null) {
            if (mPagerAdapterObserver == null) {
                mPagerAdapterObserver = new PagerAdapterObserver(this);
            }
            adapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    void populateFromPagerAdapter() {
        // The tabs are rebuilt from scratch on every call, and listeners hear nothing about the
        // lost selection.
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        final int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Tabs are added unselected; the pager's current page then decides the selection.
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        }
        if (mViewPager != null && count > 0) {
            final int current = mViewPager.getCurrentItem();
            // A current page beyond the tab count is skipped.
            if (current != getSelectedTabPosition() && current < getTabCount()) {
                selectTab(getTabAt(current));
            }
        }
    }

    /** Moves the indicator with the pager and selects the page's tab. */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator follows the pager only while it is dragged or settling; reports from
            // an idle pager are ignored.
            if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.setIndicatorPositionFromTabPosition(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (getSelectedTabPosition() != position && position < getTabCount()) {
                // While the pager moves, the indicator already follows the scroll, so selection
                // skips the slide; an idle pager's selection slides the indicator.
                selectTab(getTabAt(position), mScrollState == ViewPager.SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }
    }
}

/*
 * Keeps the owning tab layout in step when its view pager swaps adapters, passing the new adapter
 * and the stored auto-refresh flag to setPagerAdapter.
 */
package com.garberex.appcompat.widget.tablayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {

    AdapterChangeListener(COUITabLayout layout) {
        this.tabLayout = layout;
    }

    private boolean mAutoRefresh;

    void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        // Events from a pager the layout no longer tracks are ignored.
        if (tabLayout.mViewPager == viewPager) {
            tabLayout.setPagerAdapter(newAdapter, mAutoRefresh);
        }
    }

    final COUITabLayout tabLayout;

}

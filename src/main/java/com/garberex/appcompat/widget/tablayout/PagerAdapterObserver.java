/*
 * Rebuilds the owning tab layout's tabs from its pager adapter when the adapter reports its data
 * changed or invalidated; both callbacks do the same work.
 */
package com.garberex.appcompat.widget.tablayout;

import android.database.DataSetObserver;

class PagerAdapterObserver extends DataSetObserver {

    PagerAdapterObserver(COUITabLayout layout) {
        this.tabLayout = layout;
    }

    @Override
    public void onChanged() {
        tabLayout.populateFromPagerAdapter();
    }

    @Override
    public void onInvalidated() {
        tabLayout.populateFromPagerAdapter();
    }

    final COUITabLayout tabLayout;
}

/*
 * Scrolls the tab layout horizontally as an integer animation runs, using each animated value as
 * the x offset while y stays at zero.
 */
package com.garberex.appcompat.widget.tablayout;

import android.animation.ValueAnimator;

class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    ScrollUpdateListener(COUITabLayout layout) {
        this.tabLayout = layout;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        tabLayout.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }


    final COUITabLayout tabLayout;
}

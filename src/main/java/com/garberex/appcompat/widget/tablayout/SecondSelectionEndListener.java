/*
 * When an indicator animation ends, it records the given position as the strip's selected tab and
 * clears the selection offset, so later drawing starts from a settled tab.
 */
package com.garberex.appcompat.widget.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SecondSelectionEndListener extends AnimatorListenerAdapter {
    SecondSelectionEndListener(COUITabLayout$SlidingTabStrip slidingTabStrip, int selectPosition) {
        this.strip = slidingTabStrip;
        this.position = selectPosition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        strip.mSelectedPosition = position;
        strip.mSelectionOffset = 0.0f;
    }

    final COUITabLayout$SlidingTabStrip strip;
    final int position;
}

/*
 * Makes the animated-to tab the strip's selected position when the animation finishes and resets
 * the selection offset to zero. Animator also reports end after a cancel, so this runs then too.
 */
package com.garberex.appcompat.widget.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SelectionEndListener extends AnimatorListenerAdapter {
    SelectionEndListener(COUITabLayout$SlidingTabStrip slidingTabStrip, int targetPosition) {
        this.strip = slidingTabStrip;
        this.position = targetPosition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        strip.mSelectedPosition = position;
        strip.mSelectionOffset = 0.0f;
    }

    final COUITabLayout$SlidingTabStrip strip;
    final int position;
}

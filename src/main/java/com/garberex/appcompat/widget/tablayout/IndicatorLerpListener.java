/*
 * Moves the strip's indicator linearly from a start span to a target span as an animation runs.
 * The left and right edges are interpolated separately with the animated fraction, so the
 * indicator can stretch or shrink as it slides.
 */
package com.garberex.appcompat.widget.tablayout;

import android.animation.ValueAnimator;

class IndicatorLerpListener implements ValueAnimator.AnimatorUpdateListener {
    IndicatorLerpListener(
            COUITabLayout$SlidingTabStrip slidingTabStrip,
            int startLeft,
            int targetLeft,
            int currentViewRight,
            int left) {

        this.strip = slidingTabStrip;
        this.startLeft = startLeft;
        this.targetLeft = targetLeft;
        this.startRight = currentViewRight;
        this.targetRight = left;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float fractionAnim = animator.getAnimatedFraction();
        // At fraction 0 the indicator sits on the start span and at fraction 1 on the target span.
        strip.setIndicatorPosition(
                COUIAnimationUtils.lerp(startLeft, targetLeft, fractionAnim),
                COUIAnimationUtils.lerp(startRight, targetRight, fractionAnim));
    }

    final int startRight;
    final int targetRight;
    final int startLeft;
    final int targetLeft;
    final COUITabLayout$SlidingTabStrip strip;
}

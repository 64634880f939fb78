/*
 * Drives a tab-switch animation frame by frame. Each frame fades the next tab's text toward the
 * layout's selected color and the current tab's text toward its normal color. The same frame also
 * moves the strip's indicator between a start span and a target span. Text and indicator take the
 * same animated fraction, so they stay in step, and the strip's shared mLastOffset picks the
 * direction of interpolation.
 */
package com.garberex.appcompat.widget.tablayout;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

class IndicatorColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    IndicatorColorUpdateListener(
            COUITabLayout$SlidingTabStrip slidingTabStrip,
            TextView textView,
            ArgbEvaluator argbEvaluator,
            int textStartColor,
            COUITabLayout$TabView tabView,
            int colorFrom,
            int left,
            int leftStart,
            int diffNum,
            int leftMoveNum,
            int indicatorToRight,
            int indicatorToLeft) {

        this.strip = slidingTabStrip;
        this.nextView = textView;
        this.evaluator = argbEvaluator;
        this.nextStartColor = textStartColor;
        this.curTabView = tabView;
        this.curStartColor = colorFrom;
        this.startRight = left;
        this.startLeft = leftStart;
        this.widthDiff = diffNum;
        this.leftDiff = leftMoveNum;
        this.targetRight = indicatorToRight;
        this.targetLeft = indicatorToLeft;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float valueFraction = animation.getAnimatedFraction();
        nextView.setTextColor(
                (Integer) evaluator.evaluate(
                        valueFraction,
                        nextStartColor,
                        strip.tabLayout.mSelectedTextColor));
        curTabView.mTextView.setTextColor(
                (Integer) evaluator.evaluate(
                        valueFraction,
                        curStartColor,
                        strip.tabLayout.mNormalTextColor));
        // A zero mLastOffset is seeded with the current fraction, so that frame takes the else
        // branch.
        if (strip.mLastOffset == 0.0f) {
            strip.mLastOffset = valueFraction;
        }
        int right;
        int left;
        // Forward frames grow the width from the start span. For example, startLeft 100,
        // startRight 200, widthDiff 40 and leftDiff 60 at fraction 0.5 give width 120 and left
        // 130. Otherwise the span is measured back from the target.
        if (valueFraction - strip.mLastOffset > 0.0f) {
            right = (int) (startRight - startLeft + widthDiff * valueFraction);
            left = (int) (startLeft + valueFraction * leftDiff);
        } else {
            right = (int) (targetRight - targetLeft - widthDiff * (1.0f - valueFraction));
            left = (int) (targetLeft - (1.0f - valueFraction) * leftDiff);
        }
        // Until here right holds a width; adding left turns it into an absolute right edge (130 +
        // 120 = 250).
        right += left;
        strip.setIndicatorPosition(left, right);
    }

    final int startRight;
    final int targetRight;
    final int startLeft;
    final TextView nextView;
    final ArgbEvaluator evaluator;
    final int nextStartColor;
    final COUITabLayout$TabView curTabView;
    final int curStartColor;
    final int widthDiff;
    final int leftDiff;
    final int targetLeft;
    final COUITabLayout$SlidingTabStrip strip;
}

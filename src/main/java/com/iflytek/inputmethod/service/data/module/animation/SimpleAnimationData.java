package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * [简单动画数据] An animation with a duration and repeat settings; repeat mode 1 restarts, any
 * other value reverses.
 */
public abstract class SimpleAnimationData extends BaseAnimationData {

    protected long mDuration;

    /**
     * Passed to ValueAnimator as it is. 0 plays once, and ValueAnimator.INFINITE (-1) repeats
     * forever.
     */
    protected int mRepeatCount;

    /**
     * Defaults to 1, restart. Any other value, 0 included, makes the animation reverse.
     */
    protected int mRepeatMode = 1;

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public int getRepeatCount() {
        return mRepeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
    }

    /**
     * Applies duration, repeat settings and interpolator to an animator of this data.
     */
    protected void configAnimator(ValueAnimator animator, Interpolator interpolator) {
        animator.setDuration(mDuration);
        animator.setRepeatCount(mRepeatCount);
        // Only the value 1 restarts. Every other repeat mode value reverses.
        animator.setRepeatMode(mRepeatMode == 1 ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
        // A null interpolator leaves the animator's own default in place.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
    }
}

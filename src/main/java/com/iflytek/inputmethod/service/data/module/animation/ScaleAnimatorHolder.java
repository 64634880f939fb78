/*
 * Wraps another Animator and forwards timing, start, end, cancel and listener calls to it
 * unchanged. The wrapped animator can be replaced after construction, and a keep-scale flag is
 * stored alongside it for callers to read. None of the forwarding methods read that flag.
 */
package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;

/**
 * 
 * Animator的包装类适用于一些特定的动画效果
 * 
 *
 */
public class ScaleAnimatorHolder extends Animator {

    /**
     * Only stored and returned here; it has no effect on start, end or cancel.
     */
    private boolean mKeepScaleWhenFinish = false;

    private Animator mAnimator;

    public ScaleAnimatorHolder(Animator animator) {
        mAnimator = animator;
    }

    // scale
    public void setmAnimator(Animator mAnimator) {
        // Listeners already added stay on the old animator; they are not moved to the new one.
        this.mAnimator = mAnimator;
    }

    public boolean ismKeepScaleWhenFinish() {
        return mKeepScaleWhenFinish;
    }

    public void setmKeepScaleWhenFinish(boolean mKeepScaleWhenFinish) {
        this.mKeepScaleWhenFinish = mKeepScaleWhenFinish;
    }

    // Animator
    @Override
    public long getStartDelay() {
        return mAnimator.getStartDelay();
    }

    @Override
    public void setStartDelay(long startDelay) {
        mAnimator.setStartDelay(startDelay);
    }

    @Override
    public Animator setDuration(long duration) {
        // Returns the inner animator, not this wrapper, so chained calls act on the inner object.
        return mAnimator.setDuration(duration);
    }

    @Override
    public long getDuration() {
        return mAnimator.getDuration();
    }

    @Override
    public void setInterpolator(TimeInterpolator value) {
        mAnimator.setInterpolator(value);
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    @Override
    public boolean isStarted() {
        return mAnimator.isStarted();
    }

    @Override
    public void end() {
        mAnimator.end();
    }

    @Override
    public void cancel() {
        mAnimator.cancel();
    }

    @Override
    public void addListener(Animator.AnimatorListener listener) {
        // 代理监听事件
        mAnimator.addListener(listener);
    }

    @Override
    public void removeListener(Animator.AnimatorListener listener) {
        mAnimator.removeListener(listener);
    }
}

package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.entity.InterpolatorType;

/**
 * [透明度动画数据] Animates the target's "alpha" through the given values.
 */
public class AlphaAnimationData extends SimpleAnimationData {

    private float[] mAlphas;

    /**
     * Type 1 applies when the skin sets no interpolator.
     */
    private int mInterpolatorType = 1;

    private float[] mInterpolatorParams;

    public void setAlphas(float[] alphas) {
        mAlphas = alphas;
    }

    public void setInterpolatorType(int interpolatorType) {
        mInterpolatorType = interpolatorType;
    }

    public void setInterpolatorParams(float[] params) {
        mInterpolatorParams = params;
    }

    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        Object target = provider.getAnimationTarget();
        // No target, or no values, builds no animator; with a single value the animator starts
        // from the target's current alpha.
        if (target == null || mAlphas == null || mAlphas.length == 0) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", mAlphas);
        configAnimator(animator, InterpolatorType.getInterpolator(mInterpolatorType, mInterpolatorParams));
        // Set after configAnimator, so this delay is the one the animator keeps.
        animator.setStartDelay(mDelay);
        return animator;
    }
}

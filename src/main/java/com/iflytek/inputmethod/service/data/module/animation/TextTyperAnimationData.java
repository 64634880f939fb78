package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;

/**
 * [打字机动画数据] Reveals the target's text from nothing to all of it over the duration
 * ("textRevealRatio" from 0 to 1).
 */
public class TextTyperAnimationData extends SimpleAnimationData {

    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        Object target = provider.getAnimationTarget();
        if (target == null) {
            return null;
        }
        // ObjectAnimator drives setTextRevealRatio(float) on the target from 0 (nothing shown) to
        // 1 (all shown).
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "textRevealRatio", 0f, 1f);
        // Linear, so the text appears at a steady rate over the duration. A new interpolator is
        // made on every load.
        configAnimator(animator, new LinearInterpolator());
        animator.setStartDelay(mDelay);
        return animator;
    }
}

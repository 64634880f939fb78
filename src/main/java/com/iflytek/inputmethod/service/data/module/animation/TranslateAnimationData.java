package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.entity.InterpolatorType;

import java.util.Arrays;

/**
 * [平移动画数据] Animates the target's "translationX" and "translationY" through the given
 * distances, scaled with the keyboard.
 */
public class TranslateAnimationData extends SimpleAnimationData {

    private float[] mXTranslations;
    private float[] mYTranslations;
    private int mXInterpolatorType = 1;
    private int mYInterpolatorType = 1;
    private float[] mXInterpolatorParams;
    private float[] mYInterpolatorParams;
    private boolean mRelativeToParentPosition;

    public void setXTranslations(float[] translations) {
        mXTranslations = translations;
    }

    public void setYTranslations(float[] translations) {
        mYTranslations = translations;
    }

    public void setXInterpolatorType(int type) {
        mXInterpolatorType = type;
    }

    public void setYInterpolatorType(int type) {
        mYInterpolatorType = type;
    }

    public void setXInterpolatorParams(float[] params) {
        mXInterpolatorParams = params;
    }

    public void setYInterpolatorParams(float[] params) {
        mYInterpolatorParams = params;
    }

    public void setRelativeToParentPosition(boolean relative) {
        mRelativeToParentPosition = relative;
    }

    public boolean isRelativeToParentPosition() {
        return mRelativeToParentPosition;
    }

    @Override
    public void scale(float ratio) {
        // Multiplies the arrays in place, so repeated calls compound. For example, 10 scaled by 2
        // twice becomes 40. Scale a clone to keep the originals.
        scaleValues(mXTranslations, ratio);
        scaleValues(mYTranslations, ratio);
    }

    private static void scaleValues(float[] values, float ratio) {
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                // For example, a distance of 30 with ratio 1.5 becomes 45.
                values[i] *= ratio;
            }
        }
    }

    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        Object target = provider.getAnimationTarget();
        if (target == null) {
            return null;
        }
        ObjectAnimator x = null;
        ObjectAnimator y = null;
        if (mXTranslations != null && mXTranslations.length > 0) {
            // The values are keyframes. A single value animates from the current translationX to
            // it.
            x = ObjectAnimator.ofFloat(target, "translationX", mXTranslations);
            configAnimator(x, InterpolatorType.getInterpolator(mXInterpolatorType, mXInterpolatorParams));
        }
        if (mYTranslations != null && mYTranslations.length > 0) {
            y = ObjectAnimator.ofFloat(target, "translationY", mYTranslations);
            configAnimator(y, InterpolatorType.getInterpolator(mYInterpolatorType, mYInterpolatorParams));
        }
        Animator animator;
        // Both axes play together in one set. One axis is returned alone. Null when neither axis
        // has translations.
        if (x != null && y != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(x, y);
            animator = set;
        } else {
            animator = x != null ? x : y;
        }
        if (animator != null) {
            // On a set, the delay postpones both axes together.
            animator.setStartDelay(mDelay);
        }
        return animator;
    }

    @Override
    public TranslateAnimationData clone() {
        // The translation arrays are copied here because scale() changes them in place. Without
        // the copy, scaling the clone would also scale this data.
        TranslateAnimationData data = (TranslateAnimationData) super.clone();
        if (mXTranslations != null) {
            data.mXTranslations = Arrays.copyOf(mXTranslations, mXTranslations.length);
        }
        if (mYTranslations != null) {
            data.mYTranslations = Arrays.copyOf(mYTranslations, mYTranslations.length);
        }
        return data;
    }
}

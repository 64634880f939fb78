package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.PointF;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.entity.InterpolatorType;

/**
 * [旋转动画数据] Animates the target's "rotation" through the given degrees; the pivot is given
 * as ratios of the target's size ("pivotXRatio", "pivotYRatio").
 */
public class RotateAnimationData extends SimpleAnimationData {

    private int[] mRotates;

    private PointF mPivotRatio;

    private int mInterpolatorType = 1;

    private float[] mInterpolatorParams;

    public void setRotates(int[] rotates) {
        mRotates = rotates;
    }

    public void setPivotRatio(float xRatio, float yRatio) {
        mPivotRatio = new PointF(xRatio, yRatio);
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
        // No target, or no angles, builds no animator, and the pivot is left untouched.
        if (target == null || mRotates == null || mRotates.length == 0) {
            return null;
        }
        // The pivot goes to the provider's IScale as size ratios, such as 0.5, 0.5 for the center;
        // without an IScale the pivot stays as it was.
        if (mPivotRatio != null && provider.getIScale() != null) {
            provider.getIScale().setPivot(mPivotRatio.x, mPivotRatio.y);
        }
        // ofFloat takes floats, so the whole degrees are widened one by one; {0, 90} becomes {0f,
        // 90f}.
        float[] values = new float[mRotates.length];
        for (int i = 0; i < mRotates.length; i++) {
            values[i] = mRotates[i];
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", values);
        configAnimator(animator, InterpolatorType.getInterpolator(mInterpolatorType, mInterpolatorParams));
        animator.setStartDelay(mDelay);
        return animator;
    }
}

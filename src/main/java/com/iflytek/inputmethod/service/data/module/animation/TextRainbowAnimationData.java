package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.entity.InterpolatorType;

/**
 * [文字彩虹动画数据] A color gradient (colors at positions, in a direction, with a tile mode) laid
 * over the target's text and moved by the given translations ("shaderTranslationX",
 * "shaderTranslationY").
 */
public class TextRainbowAnimationData extends SimpleAnimationData {

    private int mDirection;
    /**
     * Kept by reference, not copied. Later changes to the caller's array show up here.
     */
    private int[] mColors;
    private float[] mColorPositions;
    private int mTileMode;
    private float[] mXTranslation;
    private float[] mYTranslation;
    private int mXInterpolatorType = 1;
    private int mYInterpolatorType = 1;
    private float[] mXInterpolatorParams;
    private float[] mYInterpolatorParams;

    public void setDirection(int direction) {
        mDirection = direction;
    }

    public int getDirection() {
        return mDirection;
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    public int[] getColors() {
        return mColors;
    }

    public void setColorPositions(float[] positions) {
        mColorPositions = positions;
    }

    public float[] getColorPositions() {
        return mColorPositions;
    }

    public void setTileMode(int tileMode) {
        mTileMode = tileMode;
    }

    public int getTileMode() {
        return mTileMode;
    }

    public void setXTranslation(float[] values) {
        mXTranslation = values;
    }

    public void setYTranslation(float[] values) {
        mYTranslation = values;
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

    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        Object target = provider.getAnimationTarget();
        // Without a target or colors there is no gradient to move, so no animator is built.
        if (target == null || mColors == null || mColors.length == 0) {
            return null;
        }
        ObjectAnimator x = null;
        ObjectAnimator y = null;
        if (mXTranslation != null && mXTranslation.length > 0) {
            // ObjectAnimator sets this property through a setShaderTranslationX(float) setter on
            // the target, so the target must have one. The values are keyframes. A single value
            // animates from the current translation to it.
            x = ObjectAnimator.ofFloat(target, "shaderTranslationX", mXTranslation);
            configAnimator(x, InterpolatorType.getInterpolator(mXInterpolatorType, mXInterpolatorParams));
        }
        if (mYTranslation != null && mYTranslation.length > 0) {
            y = ObjectAnimator.ofFloat(target, "shaderTranslationY", mYTranslation);
            configAnimator(y, InterpolatorType.getInterpolator(mYInterpolatorType, mYInterpolatorParams));
        }
        Animator animator;
        // Both axes play together in one set. One axis returns its animator alone. With no
        // translations on either axis the result is null, even when colors are set.
        if (x != null && y != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(x, y);
            animator = set;
        } else {
            animator = x != null ? x : y;
        }
        if (animator != null) {
            // On a set, the delay postpones the whole set. The child animators keep no delay of
            // their own.
            animator.setStartDelay(mDelay);
        }
        return animator;
    }
}

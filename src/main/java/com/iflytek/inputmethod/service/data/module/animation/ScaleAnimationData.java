/*
 * Describes a scale animation on x and y, with per-axis keyframe arrays, an interpolator type and
 * parameters, an optional pivot ratio and a flag to keep the final scale. loadAnimation sets the
 * pivot on the provider's IScale and builds an ObjectAnimator for each axis that has keyframes.
 * Each animator gets the inherited duration, repeat count and repeat mode plus its own
 * interpolator. Both animators are joined in an AnimatorSet when both exist, and the inherited
 * delay is applied. The result is optionally wrapped in ScaleAnimatorHolder.
 */
package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.input.animation.interfaces.IScale;
import com.iflytek.inputmethod.service.data.entity.InterpolatorType;

import java.util.Arrays;

public final class ScaleAnimationData extends SimpleAnimationData {

    private float[] mXScale;

    private float[] mYScale;

    /**
     * Interpolator type passed to InterpolatorType.getInterpolator for the x axis; it stays 1
     * until setXInterpolatorType is called.
     */
    private int mXInterpolatorType = 1;

    private int mYInterpolatorType = 1;

    /**
     * Extra x interpolator parameters, passed as they are to InterpolatorType.getInterpolator;
     * null when never set.
     */
    private float[] mXInterpolatorParams;

    private float[] mYInterpolatorParams;

    /**
     * Pivot ratios handed to IScale.setPivot; when null, loadAnimation leaves the IScale pivot
     * untouched.
     */
    private PointF mPivotRatio;

    /**
     * When true, loadAnimation wraps the animator in ScaleAnimatorHolder with this flag set.
     */
    private boolean mKeepScaleWhenFinish = false;

    /**
     * Negative keyframes are clamped to 0 in place, and the varargs array itself is kept, so a
     * caller-supplied array changes too: {1.2, -0.5, 1} becomes {1.2, 0, 1}.
     */
    public void setXScale(float... scale) {
        for (int i = 0; i < scale.length; i++) {
            if (scale[i] < 0) {
                scale[i] = 0;
            }
        }
        mXScale = scale;
    }

    /**
     * Same clamping as setXScale, applied to the y keyframes.
     */
    public void setYScale(float... scale) {
        for (int i = 0; i < scale.length; i++) {
            if (scale[i] < 0) {
                scale[i] = 0;
            }
        }
        mYScale = scale;
    }

    public void setkeepScaleWhenFinish(boolean keepScaleWhenFinish) {
        mKeepScaleWhenFinish = keepScaleWhenFinish;
    }

    public void setXInterpolatorType(int interpolatorType) {
        mXInterpolatorType = interpolatorType;
    }

    public void setYInterpolatorType(int interpolatorType) {
        mYInterpolatorType = interpolatorType;
    }

    public void setXInterpolatorParams(float[] params) {
        mXInterpolatorParams = params;
    }

    public void setYInterpolatorParams(float[] params) {
        mYInterpolatorParams = params;
    }


    /**
     * Reuses the existing PointF when there is one, so repeated calls only overwrite its
     * coordinates.
     */
    public void setPivotRatio(float xPivotRatio, float yPivotRatio) {
        if (mPivotRatio == null) {
            mPivotRatio = new PointF(xPivotRatio, yPivotRatio);
        } else {
            mPivotRatio.x = xPivotRatio;
            mPivotRatio.y = yPivotRatio;
        }
    }

    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        // The pivot is set before the animators are built, and only when a pivot ratio exists.
        IScale scale = provider.getIScale();
        if (mPivotRatio != null) {
            scale.setPivot(mPivotRatio.x, mPivotRatio.y);
        }
        Animator scaleAnimator = getScaleAnimator(scale);
        // Null is returned when neither axis has keyframes.
        if (scaleAnimator != null) {
            if (mKeepScaleWhenFinish) {
                ScaleAnimatorHolder holder = new ScaleAnimatorHolder(scaleAnimator);
                holder.setmKeepScaleWhenFinish(mKeepScaleWhenFinish);
                scaleAnimator = holder;
            }
            return scaleAnimator;
        }
        return null;
    }

    /**
     * The start delay goes on the AnimatorSet when both axes animate, and otherwise on the single
     * axis animator, so it is applied once. For example, a delay of 100 with only y keyframes sets
     * 100 on the y animator.
     */
    private Animator getScaleAnimator(IScale scale) {
        ObjectAnimator xScaleAnimator = getXScaleAnimator(scale);
        ObjectAnimator yScaleAnimator = getYScaleAnimator(scale);
        Animator scaleAnimator = null;
        if (xScaleAnimator != null && yScaleAnimator != null) {
            scaleAnimator = new AnimatorSet();
            ((AnimatorSet) scaleAnimator).playTogether(xScaleAnimator, yScaleAnimator);
            scaleAnimator.setStartDelay(getDelay());
        } else if (xScaleAnimator != null) {
            xScaleAnimator.setStartDelay(getDelay());
            scaleAnimator = xScaleAnimator;
        } else if (yScaleAnimator != null) {
            yScaleAnimator.setStartDelay(getDelay());
            scaleAnimator = yScaleAnimator;
        }
        return scaleAnimator;
    }

    private ObjectAnimator getXScaleAnimator(IScale scale) {
        // A null mXScale yields no x animator, so the interpolator is resolved only when there are
        // keyframes.
        ObjectAnimator xScaleAnimator = ofXScale(scale, mXScale);
        if (xScaleAnimator != null) {
            Interpolator interpolator = InterpolatorType.getInterpolator(mXInterpolatorType, mXInterpolatorParams);
            configAnimator(xScaleAnimator, interpolator);
        }
        return xScaleAnimator;
    }

    private ObjectAnimator getYScaleAnimator(IScale scale) {
        ObjectAnimator yScaleAnimator = ofYScale(scale, mYScale);
        if (yScaleAnimator != null) {
            Interpolator interpolator = InterpolatorType.getInterpolator(mYInterpolatorType, mYInterpolatorParams);
            configAnimator(yScaleAnimator, interpolator);
        }
        return yScaleAnimator;
    }

    private void configAnimator(ObjectAnimator animator, Interpolator interpolator) {
        // mDuration, mRepeatCount and mRepeatMode come from SimpleAnimationData. mRepeatMode 1
        // selects RESTART, and any other value, such as 0 or 2, selects REVERSE.
        animator.setDuration(mDuration);
        animator.setRepeatCount(mRepeatCount);
        animator.setRepeatMode(mRepeatMode == 1 ? 
                ObjectAnimator.RESTART : ObjectAnimator.REVERSE);
        animator.setInterpolator(interpolator);
    }

    private static ObjectAnimator ofXScale(IScale scale, float... xScales) {
        // Animates the property named xScale through the given keyframes; ObjectAnimator reaches
        // it through the matching setter on the IScale object.
        return xScales == null ? null : ObjectAnimator.ofFloat(scale, "xScale", xScales);
    }

    private static ObjectAnimator ofYScale(IScale scale, float... yScales) {
        return yScales == null ? null : ObjectAnimator.ofFloat(scale, "yScale", yScales);
    }
    
    @Override
    public ScaleAnimationData clone() {
    	// The arrays and pivot point are copied so the two objects share none of them. A later
    	// setPivotRatio on one writes into its own PointF and cannot move the other's pivot.
    	ScaleAnimationData data = (ScaleAnimationData) super.clone();
        if (mXScale != null) {
            data.mXScale = Arrays.copyOf(mXScale, mXScale.length);
        }
        if (mYScale != null) {
        	data.mYScale = Arrays.copyOf(mYScale, mYScale.length);
        }
        if (mXInterpolatorParams != null) {
        	data.mXInterpolatorParams = Arrays.copyOf(mXInterpolatorParams, mXInterpolatorParams.length);
        }
        if (mYInterpolatorParams != null) {
        	data.mYInterpolatorParams = Arrays.copyOf(mYInterpolatorParams, mYInterpolatorParams.length);
        }
        if (mPivotRatio != null) {
        	data.mPivotRatio = new PointF(mPivotRatio.x, mPivotRatio.y);
        }
        return data;
    }
}

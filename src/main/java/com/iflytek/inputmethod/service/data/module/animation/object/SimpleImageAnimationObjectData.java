package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;

import com.iflytek.inputmethod.input.animation.AnimationObject;

/**
 * [简单图片动画对象] An image starting at a position given as ratios of its area (coordinate
 * type says which area), sized by a ratio according to its size adapt type.
 */
public class SimpleImageAnimationObjectData extends StaticImageAnimationObjectData {

    /**
     * Ratios of the area. For example, 0.5 of a 1080 px wide area is 540 px.
     */
    private float mStartXRatio;
    private float mStartYRatio;
    private int mCoordinateType;
    private int mSizeAdaptType;
    /**
     * 1.0 keeps the image at its loaded size.
     */
    private float mSizeRatio = 1.0f;

    public void setRelativeStartPosition(float xRatio, float yRatio) {
        mStartXRatio = xRatio;
        mStartYRatio = yRatio;
    }

    public float getStartXRatio() {
        return mStartXRatio;
    }

    public float getStartYRatio() {
        return mStartYRatio;
    }

    public int getCoordinateType() {
        return mCoordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        mCoordinateType = coordinateType;
    }

    public int getSizeAdaptType() {
        return mSizeAdaptType;
    }

    public void setSizeAdaptType(int sizeAdaptType) {
        mSizeAdaptType = sizeAdaptType;
    }

    public float getSizeRatio() {
        return mSizeRatio;
    }

    public void setSizeRatio(float sizeRatio) {
        mSizeRatio = sizeRatio;
    }

    @Override
    protected AnimationObject createAnimationObject(Context context) {
        // mDrawable is set by the inherited loadAnimationDrawable. Before that runs, or if the
        // image fails to load, no object is made.
        return mDrawable == null ? null
                : new AnimationObject(mDrawable, mStartXRatio, mStartYRatio, mSizeRatio);
    }
}

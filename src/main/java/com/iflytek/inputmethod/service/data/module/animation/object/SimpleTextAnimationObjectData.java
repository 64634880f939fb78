package com.iflytek.inputmethod.service.data.module.animation.object;

/**
 * [简单文字动画对象] A text with its size and color, starting at a position given as ratios of
 * its area, sized by a ratio according to its size adapt type.
 */
public class SimpleTextAnimationObjectData extends BaseAnimationObjectData {

    private String mText;
    /**
     * Changed in place by scale(). Repeated scaling compounds.
     */
    private float mTextSize;
    private int mTextColor;
    private float mStartXRatio;
    private float mStartYRatio;
    private int mCoordinateType;
    private int mSizeAdaptType;
    /**
     * 1.0 keeps the text at its configured size.
     */
    private float mSizeRatio = 1.0f;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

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
    public void scale(float ratio) {
        super.scale(ratio);
        // Only the text size is scaled here. Positions are ratios of the area. For example, size
        // 20 with ratio 1.5 becomes 30.
        mTextSize *= ratio;
    }
}

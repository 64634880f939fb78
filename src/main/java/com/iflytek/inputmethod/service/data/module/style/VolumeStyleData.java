/*
 * Holds the settings of a volume level bar and builds a VolumeDrawable from them. loadDrawable
 * creates a drawable only for animation types 23 and 24, and both branches apply the same line
 * width, minimum height, step width, color-change array and optional filter color. merge either
 * replaces this style, copies in a color from a SingleColorStyle, or adopts the incoming
 * color-change array.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.VolumeDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * 音量大小条样式
 * 
 */
public class VolumeStyleData extends BaseStyleData {
    private int mAnimType;
    /**
     * Marker for "no filter color"; loadDrawable and merge skip a color equal to it.
     */
    private int mFilterColor = 0x3fc263;
    private int mLineWidth;
    private int mLineMinHeight;
    private int mStepWidth;

    /**
     * Returns null for any other animation type, so callers must handle a missing drawable.
     */
    @Override
    public AbsDrawable loadDrawable(Context mContext, IDrawableLoader loader, boolean isDefaultStyle, boolean doLowerCase, float ratio) {
        VolumeDrawable volumeDrawable = null;
        if (mAnimType == 23) {
            volumeDrawable = new VolumeDrawable();
            // The filter is handed over as a SparseIntArray with the single key 0.
            if (mFilterColor != 0x3fc263) {
                SparseIntArray colorFilter = new SparseIntArray();
                colorFilter.put(0, mFilterColor);
                volumeDrawable.setColorFilter(colorFilter);
            }
            volumeDrawable.setMinHeight(mLineMinHeight);
            volumeDrawable.setStepWidth(mStepWidth);
            volumeDrawable.setLineWidth(mLineWidth);
            volumeDrawable.setColorChangeArray(mColorChangeArray);
        } else if (mAnimType == 24) {
            volumeDrawable = new VolumeDrawable();
            if (mFilterColor != 0x3fc263) {
                SparseIntArray colorFilter = new SparseIntArray();
                colorFilter.put(0, mFilterColor);
                volumeDrawable.setColorFilter(colorFilter);
            }
            volumeDrawable.setMinHeight(mLineMinHeight);
            volumeDrawable.setStepWidth(mStepWidth);
            volumeDrawable.setLineWidth(mLineWidth);
            volumeDrawable.setColorChangeArray(mColorChangeArray);
        }
        return volumeDrawable;
    }

    /**
     * Three outcomes: a new VolumeStyleData replaces this one and inherits its color-change array,
     * a colored SingleColorStyle yields a recolored clone, and anything else updates this object.
     */
    @Override
    public BaseStyleData merge(BaseStyleData newStyleData) {
        if (newStyleData instanceof VolumeStyleData) {
            if (getColorChangeArray() != null) {
                newStyleData.setColorChangeArray(getColorChangeArray());
            }
            return (VolumeStyleData) newStyleData;
        } else if (newStyleData instanceof SingleColorStyle && ((SingleColorStyle) newStyleData).getColor() != 0x3fc263) {
            // Cloning keeps this style unchanged while the copy receives the new filter color.
            VolumeStyleData mergedData = clone();
            mergedData.setFilterColor(((SingleColorStyle) newStyleData).getColor());
            return mergedData;
        } else {
            if (newStyleData.getColorChangeArray() != null) {
                setColorChangeArray(newStyleData.getColorChangeArray());
            }
            return this;
        }
    }

    @Override
    public VolumeStyleData clone() {
        VolumeStyleData clonedData = new VolumeStyleData();
        cloneAttribute(clonedData);
        return clonedData;
    }

    /**
     * The base fields are copied first, then this class's five fields.
     */
    @Override
    protected void cloneAttribute(BaseStyleData newStyleData) {
        VolumeStyleData clonedData = (VolumeStyleData) newStyleData;
        super.cloneAttribute(clonedData);
        clonedData.setAnimType(mAnimType);
        clonedData.setFilterColor(mFilterColor);
        clonedData.setLineWidth(mLineWidth);
        clonedData.setLineMinHeight(mLineMinHeight);
        clonedData.setStepWidth(mStepWidth);
    }

    public int getAnimType() {
        return mAnimType;
    }

    public void setAnimType(int mAnimType) {
        this.mAnimType = mAnimType;
    }

    public int getFilterColor() {
        return mFilterColor;
    }

    public void setFilterColor(int mFilterColor) {
        this.mFilterColor = mFilterColor;
    }

    public int getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(int mLineWidth) {
        this.mLineWidth = mLineWidth;
    }

    public int getLineMinHeight() {
        return mLineMinHeight;
    }

    public void setLineMinHeight(int mLineMinHeight) {
        this.mLineMinHeight = mLineMinHeight;
    }

    public int getStepWidth() {
        return mStepWidth;
    }

    public void setStepWidth(int mStepWidth) {
        this.mStepWidth = mStepWidth;
    }

}

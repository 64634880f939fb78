package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.carousel.drawable.DynamicFrameDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [动态帧styledata] Frames read from the images prefix + n + suffix for n from the section's
 * start to its end, played by a frame switching drawable.
 */
public class DynamicFrameStyle extends BaseStyleData {

    private String mPrefix;

    private String mSuffix;

    private int mSectionStart;

    private int mSectionEnd = -1;

    private ImageView.ScaleType mScaleType;

    private int mCropOffsetX;

    private int mCropOffsetY;

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getSuffix() {
        return mSuffix;
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    public void setSection(int start, int end) {
        mSectionStart = start;
        mSectionEnd = end;
    }

    public int getSectionStart() {
        return mSectionStart;
    }

    public int getSectionEnd() {
        return mSectionEnd;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public void setCropOffset(int x, int y) {
        mCropOffsetX = x;
        mCropOffsetY = y;
    }

    public int getCropOffsetX() {
        return mCropOffsetX;
    }

    public int getCropOffsetY() {
        return mCropOffsetY;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        if (mPrefix == null || mSectionEnd < mSectionStart) {
            return null;
        }
        DynamicFrameDrawable drawable = new DynamicFrameDrawable();
        String suffix = mSuffix == null ? "" : mSuffix;
        for (int i = mSectionStart; i <= mSectionEnd; i++) {
            NormalImageData frame = new NormalImageData();
            frame.setSrcPath(mPrefix + i + suffix);
            frame.setScaleType(mScaleType);
            AbsDrawable frameDrawable = frame.loadDrawable(context, iDrawableLoader, mStyleFrom,
                    isSkinPack);
            if (frameDrawable != null) {
                drawable.add(frameDrawable);
            }
        }
        if (drawable.size() == 0) {
            return null;
        }
        if (mScaleType != null) {
            drawable.setScaleType(mScaleType);
        }
        drawable.setColorChangeArray(mColorChangeArray);
        return drawable;
    }

    @Override
    public BaseStyleData merge(BaseStyleData data) {
        if (data instanceof DynamicFrameStyle || data instanceof SingleImageStyle) {
            if (getColorChangeArray() != null) {
                data.setColorChangeArray(getColorChangeArray());
            }
            return data;
        }
        return super.merge(data);
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        DynamicFrameStyle data = (DynamicFrameStyle) styleData;
        data.setPrefix(mPrefix);
        data.setSuffix(mSuffix);
        data.setSection(mSectionStart, mSectionEnd);
        data.setScaleType(mScaleType);
        data.setCropOffset(mCropOffsetX, mCropOffsetY);
        super.cloneAttribute(styleData);
    }

    @Override
    public DynamicFrameStyle clone() {
        DynamicFrameStyle newData = new DynamicFrameStyle();
        cloneAttribute(newData);
        return newData;
    }
}

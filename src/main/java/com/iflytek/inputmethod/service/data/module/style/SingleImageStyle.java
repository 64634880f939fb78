/*
 * Describes a key background drawn from one image, loaded through the held ImageData and
 * optionally tinted by a filter color. merge decides which style wins: image, text-foreground and
 * dynamic-frame styles replace it. A solid-color style of type 11 instead yields a clone of this
 * image tinted with that color, while other solid colors replace it. Any other style keeps this
 * one. setScaleRatio passes size ratios down to the image data, and clearDrawable releases its
 * bitmap.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.util.ArrayList;

/**
 * [图片皮肤整合显示styledata]
 */
public class SingleImageStyle extends BaseStyleData {

    /**
     * -------------------------------- ImageData -------------------------------
     */
    protected ImageData mNormalImageData;

    /**
     * When this stays at 4178531 there is no tint, and loadDrawable skips the filter.
     */
    private int mFilterColor = 4178531;

    /**
     * @return 返回 mNormalImageData
     */
    public ImageData getNormalImageData() {
        return mNormalImageData;
    }

    /**
     * @param normalImageData 设置 mNormalImageData
     */
    public void setNormalImageData(ImageData normalImageData) {
        this.mNormalImageData = normalImageData;
    }


    public void setFilterColor(int filterColor) {
        mFilterColor = filterColor;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        // The tint goes under key 0 of the filter array and is applied only when a drawable was
        // actually loaded.
        AbsDrawable normalDrawable = getDrawable(mNormalImageData, context, iDrawableLoader,
                this.mStyleFrom, isSkinPack);
        if (mFilterColor != 4178531 && normalDrawable != null) {
            SparseIntArray sparseIntArray = new SparseIntArray();
            sparseIntArray.put(0, mFilterColor);
            normalDrawable.setColorFilter(sparseIntArray);
        }
        if (normalDrawable != null) {
            normalDrawable.setColorChangeArray(this.mColorChangeArray);
        }
        return normalDrawable;
    }

    @Override
    public BaseStyleData merge(BaseStyleData data) {
        BaseStyleData dataResult = this;
        // SingleTextForeStyle also covers its subclasses, so MultiTextForeStyle and
        // SingleStyleWithoutFontFizeStyle replace this image too.
        if (data instanceof SingleImageStyle || data instanceof SingleTextForeStyle
                || data instanceof DynamicFrameStyle) {
            if (getColorChangeArray() != null) {
                data.setColorChangeArray(getColorChangeArray());
            }
            dataResult = data;
        } else if (data instanceof SingleColorStyle) {
            SingleColorStyle mergeDate = (SingleColorStyle) data;
            // For type 11 the image is kept, and the color is recorded only as a filter on a
            // clone, so this style itself is left unchanged.
            if (mergeDate.getStyleType() == 11) {
                SingleImageStyle currentData = clone();
                currentData.setFilterColor(mergeDate.getColor());
                dataResult = currentData;
            } else {
                if (getColorChangeArray() != null) {
                    data.setColorChangeArray(getColorChangeArray());
                }
                dataResult = data;
            }
        } else {
            if (data.getColorChangeArray() != null) {
                setColorChangeArray(data.getColorChangeArray());
            }
        }
        return dataResult;
    }

    /**
     * Returns null when no image data is set instead of failing.
     */
    protected AbsDrawable getDrawable(ImageData imageData, Context context,
                                      IDrawableLoader drawableLoader, int defaultStyleFrom,
                                      boolean isLowMemory) {
        return imageData == null ? null : imageData.loadDrawable(context, drawableLoader,
                defaultStyleFrom, isLowMemory);
    }

    @Override
    public SingleImageStyle clone() {
        SingleImageStyle newData = new SingleImageStyle();
        cloneAttribute(newData);
        return newData;
    }

    /**
     * The clone gets the same ImageData object, not a copy, so scaling or clearing the bitmap
     * through one style affects the other.
     */
    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        ((SingleImageStyle) styleData).setNormalImageData(mNormalImageData);
        ((SingleImageStyle) styleData).setFilterColor(mFilterColor);
        super.cloneAttribute(styleData);
    }

    /**
     * 设置缩放比率
     *
     * @param xRatio x方向比率
     * @param yRatio y方向比率
     */
    public void setScaleRatio(float xRatio, float yRatio) {
        // Nine-patch data is checked before NormalImageData because it is a subclass and would
        // otherwise take the two-ratio branch. Nine-patch images, alone or inside a cover image,
        // scale by yRatio only.
        if (mNormalImageData != null) {
            if (mNormalImageData instanceof NinePatchImageData) {
                NinePatchImageData normalData = (NinePatchImageData) mNormalImageData;
                normalData.scaleRatio(yRatio);
            } else if (mNormalImageData instanceof CoverImageData) {
                CoverImageData normalDatas = (CoverImageData) mNormalImageData;
                ArrayList<ImageData> mImageDatas = normalDatas.getImageDatas();
                if (mImageDatas != null && mImageDatas.size() > 0) {
                    for (int i = 0; i < mImageDatas.size(); i++) {
                        ImageData imageData = mImageDatas.get(i);
                        // Entries in the cover image that are not nine-patch are left unscaled.
                        if (imageData != null && imageData instanceof NinePatchImageData) {
                            ((NinePatchImageData) imageData).scaleRatio(yRatio);
                        }
                    }
                }
            } else if (mNormalImageData instanceof NormalImageData) {
                NormalImageData normalData = (NormalImageData) mNormalImageData;
                normalData.setScaledRatio(xRatio, yRatio);
            }
        }
    }

    @Override
    public void clearDrawable() {
        // Parent cleanup runs first, then the image data drops its bitmap.
        super.clearDrawable();
        if (mNormalImageData != null) {
            mNormalImageData.clearBitmap();
        }
    }
}

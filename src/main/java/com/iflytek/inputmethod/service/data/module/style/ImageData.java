package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [图片数据基类] One image of a skin, turned into a drawable on demand.
 */
public abstract class ImageData {

    protected int mImageType;

    public int getImageType() {
        return mImageType;
    }

    public void setImageType(int imageType) {
        mImageType = imageType;
    }

    public abstract AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                             int defaultStyleFrom, boolean isLowMemory);

    /**
     * The drawable for an animation frame; by default the same as loadDrawable.
     */
    public AbsDrawable loadAnimationDrawable(Context context, IDrawableLoader iDrawableLoader,
                                             int defaultStyleFrom, boolean isLowMemory) {
        return loadDrawable(context, iDrawableLoader, defaultStyleFrom, isLowMemory);
    }

    /**
     * Drops any bitmap kept by this image; nothing is kept by default.
     */
    public void clearBitmap() {
    }
}

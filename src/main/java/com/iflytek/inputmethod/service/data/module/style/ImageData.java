package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [图片数据基类] One image of a skin, turned into a drawable on demand.
 */
public abstract class ImageData {

    protected int mImageType;

    /**
     * The image type of an image given in the older skin format; the older format uses the same
     * numbering (0 normal or nine-patch, 2 tiled, 3 tiled nine-patch, 4 cover, 6 and 7 normal).
     */
    public static int getCompatibleImageType(int type) {
        return type;
    }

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

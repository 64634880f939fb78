package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawableContainer;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.util.ArrayList;

/**
 * [叠加图片数据] Images drawn one over the other, in list order.
 */
public class CoverImageData extends ImageData {

    /**
     * Created on the first add. Null until then.
     */
    private ArrayList<ImageData> mImageDatas;

    public ArrayList<ImageData> getImageDatas() {
        return mImageDatas;
    }

    public void addImageData(ImageData imageData) {
        if (mImageDatas == null) {
            mImageDatas = new ArrayList<>();
        }
        mImageDatas.add(imageData);
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    int defaultStyleFrom, boolean isLowMemory) {
        // With no child images there is nothing to draw, so the result is null.
        if (mImageDatas == null || mImageDatas.isEmpty()) {
            return null;
        }
        AbsDrawableContainer container = new AbsDrawableContainer();
        // Children are added in list order. Images that fail to load are skipped.
        for (ImageData imageData : mImageDatas) {
            AbsDrawable drawable = imageData.loadDrawable(context, iDrawableLoader,
                    defaultStyleFrom, isLowMemory);
            if (drawable != null) {
                container.add(drawable);
            }
        }
        // If every child fails, the result is null rather than an empty container.
        return container.getChildCount() == 0 ? null : container;
    }

    @Override
    public void clearBitmap() {
        // Releases each child image's bitmap.
        if (mImageDatas != null) {
            for (ImageData imageData : mImageDatas) {
                imageData.clearBitmap();
            }
        }
    }
}

package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.CropDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [裁剪图片数据] A normal image drawn through a crop drawable showing the zoom rect.
 */
public class CropImageData extends NormalImageData {

    private Rect mZoomRect;

    public Rect getZoomRect() {
        return mZoomRect;
    }

    public void setZoomRect(Rect zoomRect) {
        mZoomRect = zoomRect;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    int defaultStyleFrom, boolean isLowMemory) {
        Bitmap bm = getBitmap(context, iDrawableLoader, isLowMemory, defaultStyleFrom, mRatio);
        if (bm == null) {
            return null;
        }
        return mZoomRect == null ? new CropDrawable(bm) : new CropDrawable(bm, mZoomRect);
    }
}

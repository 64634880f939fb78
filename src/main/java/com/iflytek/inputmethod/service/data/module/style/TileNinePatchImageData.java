package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TileNinePatchDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [九宫格平铺图片数据] A nine-patch image whose stretchable parts are tiled; the scale mode goes to
 * the drawable.
 */
public class TileNinePatchImageData extends NinePatchImageData {

    private int mScaleMode;

    public int getScaleMode() {
        return mScaleMode;
    }

    public void setScaleMode(int scaleMode) {
        mScaleMode = scaleMode;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    int defaultStyleFrom, boolean isLowMemory) {
        if (!isRectValid(mScaleRect)) {
            return super.loadDrawable(context, iDrawableLoader, defaultStyleFrom, isLowMemory);
        }
        Bitmap bm = getBitmap(context, iDrawableLoader, isLowMemory, defaultStyleFrom,
                Math.abs(1f - mRatio) < 0.14f ? 1.0f : mRatio);
        if (bm == null) {
            return null;
        }
        // The scale rect holds the stretchable section on each axis (start inclusive, end
        // exclusive).
        int[] x = new int[]{mScaleRect.left, mScaleRect.right};
        int[] y = new int[]{mScaleRect.top, mScaleRect.bottom};
        TileNinePatchDrawable.TileNinePatchChunk chunk =
                new TileNinePatchDrawable.TileNinePatchChunk(bm.getWidth(), bm.getHeight(), x, y);
        return new TileNinePatchDrawable(context, bm, chunk, mScaleMode);
    }
}

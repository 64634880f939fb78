package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Shader;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [平铺图片数据] A normal image repeated over its bounds with the given tile mode.
 */
public class TileImageData extends NormalImageData {

    private Shader.TileMode mTileMode = Shader.TileMode.REPEAT;

    public Shader.TileMode getTileMode() {
        return mTileMode;
    }

    public void setTileMode(Shader.TileMode tileMode) {
        mTileMode = tileMode;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    int defaultStyleFrom, boolean isLowMemory) {
        AbsDrawable drawable = super.loadDrawable(context, iDrawableLoader, defaultStyleFrom,
                isLowMemory);
        if (drawable instanceof MyBitmapDrawable && mTileMode != null) {
            ((MyBitmapDrawable) drawable).getBitmapDrawable().setTileModeXY(mTileMode, mTileMode);
        }
        return drawable;
    }
}

package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

/**
 * 九宫格图片绘制元素（包装 NinePatchDrawable，并记住源位图）
 */
public class MyNinePatchDrawble extends AbsDrawable {

    /**
     * The wrapped nine-patch does the drawing; it may be null, and then nothing is drawn, the size
     * is -1 and there is no padding.
     */
    private final NinePatchDrawable mDrawable;
    /**
     * Kept only for getBitmap and never read while drawing; it stays null until setBitmap is
     * called.
     */
    private Bitmap mBitmap;

    public MyNinePatchDrawble(NinePatchDrawable drawable) {
        mDrawable = drawable;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return mDrawable != null && mDrawable.getPadding(padding);
    }

    @Override
    public int getIntrinsicWidth() {
        // Unlike ResDrawable, the nine-patch size is returned unscaled; mScale is not applied.
        return mDrawable == null ? -1 : mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable == null ? -1 : mDrawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        // Bounds and alpha are copied onto the inner drawable on every draw, so it needs no
        // separate updates.
        mDrawable.setBounds(getBounds());
        mDrawable.setAlpha(mAlpha);
        mDrawable.draw(canvas);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }
}

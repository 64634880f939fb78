package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * 位图绘制元素：按缩放比例在区域内居中绘制一张位图
 */
public class MyBitmapDrawable extends AbsDrawable {

    private BitmapDrawable mBitmapDrawable;
    private float mSizeScale = 1f;
    private final Rect mDrawRect = new Rect();

    public MyBitmapDrawable(BitmapDrawable drawable) {
        this(drawable, 1f);
    }

    /**
     * @param sizeScale 位图的显示比例
     */
    public MyBitmapDrawable(BitmapDrawable drawable, float sizeScale) {
        mBitmapDrawable = drawable;
        // A zero or negative scale falls back to 1.
        mSizeScale = sizeScale > 0 ? sizeScale : 1f;
    }

    public void setBitmapDrawable(BitmapDrawable drawable) {
        mBitmapDrawable = drawable;
        invalidateSelf();
    }

    public BitmapDrawable getBitmapDrawable() {
        return mBitmapDrawable;
    }

    /**
     * 在当前显示比例上再乘以 scale
     */
    public void scaleSize(float scale) {
        // Non-positive factors are ignored, and positive ones multiply the current scale.
        if (scale > 0) {
            mSizeScale *= scale;
            invalidateSelf();
        }
    }

    @Override
    public Bitmap getBitmap() {
        return mBitmapDrawable != null ? mBitmapDrawable.getBitmap() : null;
    }

    @Override
    public int getIntrinsicWidth() {
        // Both scales apply. For example, a 40 px bitmap at a size scale of 1.5 and a drawable
        // scale of 0.8 reports 48.
        return mBitmapDrawable == null ? -1 : Math.round(mBitmapDrawable.getIntrinsicWidth() * mSizeScale * mScale);
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapDrawable == null ? -1 : Math.round(mBitmapDrawable.getIntrinsicHeight() * mSizeScale * mScale);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmapDrawable == null) {
            return;
        }
        Rect bounds = getBounds();
        int width = getIntrinsicWidth();
        int height = getIntrinsicHeight();
        // An unknown size or FIT_XY stretches the bitmap over the whole bounds.
        if (width <= 0 || height <= 0 || mScaleType == android.widget.ImageView.ScaleType.FIT_XY) {
            mDrawRect.set(bounds);
        } else {
            if (mScaleType == android.widget.ImageView.ScaleType.FIT_CENTER
                    && (width > bounds.width() || height > bounds.height())) {
                float ratio = Math.min((float) bounds.width() / width, (float) bounds.height() / height);
                width = Math.round(width * ratio);
                height = Math.round(height * ratio);
            }
            int left = bounds.left + (bounds.width() - width) / 2;
            int top = bounds.top + (bounds.height() - height) / 2;
            mDrawRect.set(left, top, left + width, top + height);
        }
        mBitmapDrawable.setBounds(mDrawRect);
        // Alpha is applied on every draw, so changes to mAlpha reach the bitmap.
        mBitmapDrawable.setAlpha(mAlpha);
        mBitmapDrawable.draw(canvas);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mBitmapDrawable != null) {
            mBitmapDrawable.setColorFilter(colorFilter);
        }
    }
}

package com.iflytek.inputmethod.common.view.widget.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源图片（或位图）绘制元素：在区域内绘制，状态随自身变化
 */
public class ResDrawable extends AbsDrawable {

    /**
     * Null when built from a null bitmap; every method then does nothing and reports size -1.
     */
    private final Drawable mDrawable;

    public ResDrawable(Context context, int resId) {
        mDrawable = ContextCompat.getDrawable(context, resId);
    }

    public ResDrawable(Bitmap bitmap) {
        mDrawable = bitmap != null ? new BitmapDrawable(bitmap) : null;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public Bitmap getBitmap() {
        // Only a bitmap-backed drawable has a bitmap; any other kind, such as a vector, gives
        // null.
        return mDrawable instanceof BitmapDrawable ? ((BitmapDrawable) mDrawable).getBitmap() : null;
    }

    @Override
    public int getIntrinsicWidth() {
        // The inner size is multiplied by mScale and rounded, for example 25 at scale 1.5 gives
        // 38.
        return mDrawable == null ? -1 : Math.round(mDrawable.getIntrinsicWidth() * mScale);
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable == null ? -1 : Math.round(mDrawable.getIntrinsicHeight() * mScale);
    }

    @Override
    public boolean isStateful() {
        return mDrawable != null && mDrawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Forwards the state so a selector can change its image; returns whether the inner
        // drawable changed.
        return mDrawable != null && mDrawable.setState(state);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        // Bounds and alpha are pushed to the inner drawable each draw instead of when they change.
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

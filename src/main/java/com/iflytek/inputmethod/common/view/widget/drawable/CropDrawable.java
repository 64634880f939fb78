package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws one region (the crop rectangle) of a bitmap stretched over its bounds, e.g. a user picture
 * cut to the keyboard background. Without a crop rectangle the whole bitmap is drawn.
 */
public class CropDrawable extends AbsDrawable {

    /**
     * Anti-aliasing and bitmap filtering keep the picture smooth when the crop is stretched to
     * bounds of another size.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    private Rect mCropRect;

    public CropDrawable(Bitmap bitmap) {
        this(bitmap, null);
    }

    public CropDrawable(Bitmap bitmap, Rect cropRect) {
        mBitmap = bitmap;
        // The rect is copied, so later changes to the caller's Rect do not move the crop.
        mCropRect = cropRect != null ? new Rect(cropRect) : null;
    }

    public void setCropRect(Rect cropRect) {
        mCropRect = cropRect != null ? new Rect(cropRect) : null;
        invalidateSelf();
    }

    public Rect getCropRect() {
        return mCropRect;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so the drawable draws nothing until a live bitmap is
        // set.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        // A null crop rect makes drawBitmap use the whole bitmap as the source.
        canvas.drawBitmap(mBitmap, mCropRect, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The reported size is the cut region's size, not the bitmap's, so layout matches what is
        // drawn.
        if (mCropRect != null) {
            return mCropRect.width();
        }
        return mBitmap != null ? mBitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (mCropRect != null) {
            return mCropRect.height();
        }
        return mBitmap != null ? mBitmap.getHeight() : -1;
    }
}

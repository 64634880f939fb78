/*
 * Holds image data whose bitmap can be stretched as a nine-patch, and loads it as either a
 * nine-patch drawable or a plain bitmap drawable. The stretch area lives in mScaleRect, which is
 * set directly in pixels or derived from the dp values in mDpScaleRect by convertDpScale; padding
 * lives in mPaddingRect. Loading picks a bitmap scale from the inherited mRatio, builds a
 * nine-patch chunk from the bitmap and both rects, and falls back to a plain bitmap drawable when
 * no chunk is made. scaleRatio resizes the stretch rect and the ratio together, and only on its
 * first call.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyNinePatchDrawble;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [九宫格图片数据]
 */
public class NinePatchImageData extends NormalImageData {

    protected Rect mScaleRect;

    protected Rect mPaddingRect;

    /**
     * Stretch edges in dp. convertDpScale multiplies them into mScaleRect.
     */
    protected Rect mDpScaleRect;

    /**
     * Set by the first scaleRatio call, so later calls do nothing.
     */
    protected boolean mScaled = false;

    public Rect getPaddingRect() {
        return mPaddingRect;
    }

    public void setPaddingRect(Rect paddingRect) {
        mPaddingRect = paddingRect;
    }

    /**
     * @return 返回 mScaleRect
     */
    public Rect getScaleRect() {
        return mScaleRect;
    }

    /**
     * @param scaleRect 设置 mScaleRect
     */
    public void setScaleRect(Rect scaleRect) {
        this.mScaleRect = scaleRect;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    int defaultStyleFrom, boolean isLowMemory) {
        Bitmap bm;
        // With a stretch rect, ratios within 0.14 of 1 load the bitmap unscaled. setScaleRectRatio
        // leaves the rect untouched in the same band, so bitmap and rect stay in step. For
        // example, mRatio 0.9 loads at 1.0 and mRatio 1.2 loads at 1.2.
        if (isRectValid(mScaleRect)) {
            if (Math.abs(1f - mRatio) < 0.14f) {
                bm = getBitmap(context, iDrawableLoader, isLowMemory,
                        defaultStyleFrom, 1.0f);
            } else {
                bm = getBitmap(context, iDrawableLoader, isLowMemory,
                        defaultStyleFrom, mRatio);
            }
        } else {
            // Without a stretch rect the bitmap may shrink but never grow: mRatio 0.8 loads at
            // 0.8, and mRatio 1.5 loads at 1.0.
            float ratio = 1.0f;
            if (mRatio <= 1.0f) {
                ratio = mRatio;
            }
            bm = getBitmap(context, iDrawableLoader, isLowMemory,
                    defaultStyleFrom, ratio);
        }
        return bm == null ? null : loadDrawable(context, bm);
    }

    /**
     * A nine-patch is tried only when a chunk is built. If creating it then returns null, the
     * method returns null with no bitmap fallback. Without a chunk, a plain dithered bitmap
     * drawable is made instead.
     */
    public AbsDrawable loadDrawable(Context context, Bitmap bm) {
        Drawable resource = null;
        byte[] chuns = null;
        if (bm != null && isRectValid(mScaleRect)) {
            chuns = DataUtils.getNinePatchChunk(bm, mScaleRect, mPaddingRect);
        }
        if (chuns != null) {
            resource = BitmapUtils.createNinePatchDrawable(context, bm,
                    chuns, getPadding(), this.mSrcName);
            if (resource != null) {
                resource.setDither(true);
                MyNinePatchDrawble npd = new MyNinePatchDrawble(
                        (NinePatchDrawable) resource);
                // The wrapper keeps the source bitmap next to the nine-patch drawable.
                npd.setBitmap(bm);
                return npd;
            }
        } else {
            resource = BitmapUtils.createBitmapDrawable(context, bm);
            if (resource != null) {
                resource.setDither(true);
                return new MyBitmapDrawable((BitmapDrawable) resource);
            }
        }
        return null;
    }

    // 与loadDrawable相比，额外把缩放比例传给生成的drawable
    @Override
    public AbsDrawable loadAnimationDrawable(Context context, IDrawableLoader iDrawableLoader,
                                             int defaultStyleFrom, boolean isLowMemory) {
        Bitmap bm;
        // As in loadDrawable, animation frames with a valid scale rect load unscaled when the
        // ratio is within 0.14 of 1, so the bitmap stays in step with its stretch rect.
        if (isRectValid(mScaleRect)) {
            bm = getBitmap(context, iDrawableLoader, isLowMemory,
                    defaultStyleFrom, Math.abs(1f - mRatio) < 0.14f ? 1.0f : mRatio);

        } else {
            float ratio = 1.0f;
            if (mRatio <= 1.0f) {
                ratio = mRatio;
            }
            bm = getBitmap(context, iDrawableLoader, isLowMemory,
                    defaultStyleFrom, ratio);
        }
        // The full mRatio goes to the drawable, not the load ratio. For example, without a stretch
        // rect, mRatio 1.5 loads the bitmap at 1.0 but hands 1.5 to the drawable.
        return bm == null ? null : loadDrawable(context, bm, mRatio);
    }

    /**
     * Works like the two-argument loader, except that the plain bitmap drawable also receives
     * ratio. The nine-patch path ignores it.
     */
    private AbsDrawable loadDrawable(Context context, Bitmap bm, float ratio) {
        Drawable resource = null;
        byte[] chuns = null;
        if (bm != null && isRectValid(mScaleRect)) {
            chuns = DataUtils.getNinePatchChunk(bm, mScaleRect, mPaddingRect);
        }
        if (chuns != null) {
            resource = BitmapUtils.createNinePatchDrawable(context, bm,
                    chuns, getPadding(), this.mSrcName);
            if (resource != null) {
                resource.setDither(true);
                MyNinePatchDrawble npd = new MyNinePatchDrawble(
                        (NinePatchDrawable) resource);
                npd.setBitmap(bm);
                return npd;
            }
        } else {
            resource = BitmapUtils.createBitmapDrawable(context, bm);
            if (resource != null) {
                resource.setDither(true);
                return new MyBitmapDrawable((BitmapDrawable) resource, ratio);
            }
        }
        return null;
    }

    /**
     * Creates an empty padding rect on first use so the nine-patch builder gets a non-null
     * padding. The rect is stored, so later calls share it.
     */
    private Rect getPadding() {
        if (mPaddingRect == null) {
            mPaddingRect = new Rect();
        }
        return mPaddingRect;
    }

    /**
     * Creates the rect on first use and changes only the horizontal edges. A rect set only through
     * this method keeps top and bottom at 0.
     */
    public void setXScale(int left, int right) {
        if (mScaleRect == null) {
            mScaleRect = new Rect();
        }
        mScaleRect.left = left;
        mScaleRect.right = right;
    }

    public void setYScale(int top, int bottom) {
        if (mScaleRect == null) {
            mScaleRect = new Rect();
        }
        mScaleRect.top = top;
        mScaleRect.bottom = bottom;
    }

    public void setXDpScale(int left, int right) {
        if (mDpScaleRect == null) {
            mDpScaleRect = new Rect();
        }
        mDpScaleRect.left = left;
        mDpScaleRect.right = right;
    }

    public void setYDpScale(int top, int bottom) {
        if (mDpScaleRect == null) {
            mDpScaleRect = new Rect();
        }
        mDpScaleRect.top = top;
        mDpScaleRect.bottom = bottom;
    }

    /**
     * Overwrites all four edges of mScaleRect, including any set by setXScale or setYScale, and
     * truncates toward zero. For example, left 7 dp with a defaultSize of 1.5 gives 10. Does
     * nothing when no dp value was set.
     */
    public void convertDpScale(float defaultSize) {
        if (mDpScaleRect != null) {
            if (mScaleRect == null) {
                mScaleRect = new Rect();
            }
            mScaleRect.left = (int) (mDpScaleRect.left * defaultSize);
            mScaleRect.top = (int) (mDpScaleRect.top * defaultSize);
            mScaleRect.right = (int) (mDpScaleRect.right * defaultSize);
            mScaleRect.bottom = (int) (mDpScaleRect.bottom * defaultSize);
        }
    }

    /**
     * mScaled ensures the rect and ratio are scaled only once. For example, mRatio 1.0 with a
     * ratio of 0.9 leaves the rect as it is and makes mRatio 0.9. loadDrawable then loads that at
     * 1.0, which matches the unscaled rect.
     */
    public void scaleRatio(float ratio) {
        if (!mScaled) {
            setScaleRectRatio(ratio);
            mRatio *= ratio;
            mScaled = true;
        }
    }

    public void setScaleRectRatio(float ratio) {
        if (mScaleRect != null) {
            // Ratios within 0.14 of 1 leave the rect unchanged, mirroring the band in which
            // loadDrawable loads the bitmap unscaled.
            if (Math.abs(1.0f - ratio) < 0.14f) {
                return;
            }
            mScaleRect.left = (int) (mScaleRect.left * ratio);
            mScaleRect.top = (int) (mScaleRect.top * ratio);
            mScaleRect.right = (int) (mScaleRect.right * ratio);
            mScaleRect.bottom = (int) (mScaleRect.bottom * ratio);
        }
    }

}

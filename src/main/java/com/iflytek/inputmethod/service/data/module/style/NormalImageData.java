package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;

/**
 * [普通图片数据] An image file of the skin (path relative to the loader's image directory), with
 * an optional cut-out rect (left, top, width, height), layout and scale type, and a load ratio.
 */
public class NormalImageData extends ImageData {

    protected String mSrcPath;

    /**
     * File name of the image, used to name nine-patch drawables.
     */
    protected String mSrcName;

    protected Rect mRect;

    /**
     * Cut-out given as fractions of the bitmap (left, top, width, height), used when mRect is null.
     */
    protected float[] mFloatRect;

    protected int mLayoutType;

    protected ImageView.ScaleType mScaleType;

    protected float mRatio = 1.0f;

    protected float mXRatio = 1.0f;

    protected float mYRatio = 1.0f;

    public String getSrcPath() {
        return mSrcPath;
    }

    public void setSrcPath(String srcPath) {
        mSrcPath = srcPath;
        if (srcPath != null) {
            int index = srcPath.lastIndexOf('/');
            mSrcName = index >= 0 ? srcPath.substring(index + 1) : srcPath;
        } else {
            mSrcName = null;
        }
    }

    public Rect getRect() {
        return mRect;
    }

    public void setRect(Rect rect) {
        mRect = rect;
    }

    public float[] getFloatRect() {
        return mFloatRect;
    }

    public void setFloatRect(float[] floatRect) {
        mFloatRect = floatRect;
    }

    public int getLayoutType() {
        return mLayoutType;
    }

    public void setLayoutType(int layoutType) {
        mLayoutType = layoutType;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public float getRatio() {
        return mRatio;
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    /**
     * The image loads at the smaller of the two ratios, so it never outgrows either side.
     */
    public void setScaledRatio(float xRatio, float yRatio) {
        mXRatio = xRatio;
        mYRatio = yRatio;
        mRatio = Math.min(xRatio, yRatio);
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    int defaultStyleFrom, boolean isLowMemory) {
        Bitmap bm = getBitmap(context, iDrawableLoader, isLowMemory, defaultStyleFrom, mRatio);
        if (bm == null) {
            return null;
        }
        BitmapDrawable resource = BitmapUtils.createBitmapDrawable(context, bm);
        if (resource == null) {
            return null;
        }
        resource.setDither(true);
        MyBitmapDrawable drawable = new MyBitmapDrawable(resource);
        if (mScaleType != null) {
            drawable.setScaleType(mScaleType);
        }
        return drawable;
    }

    /**
     * Reads the image from the loader's image directory for the style origin, cut to mRect (or
     * the fractional rect) and scaled by ratio; null when the file can't be read.
     */
    protected Bitmap getBitmap(Context context, IDrawableLoader iDrawableLoader,
                               boolean isLowMemory, int defaultStyleFrom, float ratio) {
        if (mSrcPath == null || iDrawableLoader == null) {
            return null;
        }
        String dir = iDrawableLoader.getDir(IResConfig.ResDataType.png, isLowMemory,
                defaultStyleFrom);
        String path = dir == null ? mSrcPath : dir + mSrcPath;
        Rect rect = mRect == null ? null : new Rect(mRect);
        Bitmap bitmap = DataUtils.loadBitmap(context, path,
                iDrawableLoader.isAsserts(defaultStyleFrom), rect, ratio);
        if (bitmap != null && mRect == null && mFloatRect != null && mFloatRect.length >= 4) {
            bitmap = cutFloatRect(bitmap);
        }
        return bitmap;
    }

    private Bitmap cutFloatRect(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int left = (int) (mFloatRect[0] * w);
        int top = (int) (mFloatRect[1] * h);
        int width = Math.min((int) (mFloatRect[2] * w), w - left);
        int height = Math.min((int) (mFloatRect[3] * h), h - top);
        if (left < 0 || top < 0 || width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    protected static boolean isRectValid(Rect rect) {
        return rect != null && (rect.left != 0 || rect.top != 0 || rect.right != 0
                || rect.bottom != 0);
    }
}

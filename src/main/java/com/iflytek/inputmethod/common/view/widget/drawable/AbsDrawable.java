package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.widget.ImageView;

/**
 * 键盘绘制元素的基类：在 Drawable 之上增加缩放、按状态着色、与文字前景合并等能力，
 * 以及皮肤动画所需的附加数据。
 */
public abstract class AbsDrawable extends Drawable {

    /**
     * 位图加载完成回调
     */
    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 皮肤自定义动画数据：帧序列、替换图、角标与播放参数
     */
    public BitmapDrawable[] mFrameList;
    public BitmapDrawable mReplacement;
    public AbsDrawable mSuperScript;
    public int mDelay;
    public int mDuration;
    public int mRepeat;
    /**
     * Public fields for skin animation data, read and written directly without invalidation.
     */
    public boolean mConvert = true;
    public boolean mCustomed;

    protected float mScale = 1f;
    protected int mAlpha = 255;
    protected int mDefaultAlpha = 255;
    protected int mHighLightColor;
    protected boolean[] mColorChangeArray;
    protected ImageView.ScaleType mScaleType;
    protected SparseIntArray mColorFilters;

    /**
     * 按比例缩放绘制内容
     */
    public void scale(float scale) {
        // Invalidates on every call, even when the scale is unchanged.
        mScale = scale;
        invalidateSelf();
    }

    public float getScale() {
        return mScale;
    }

    /**
     * 合并文字前景（取其文字属性）；默认不处理
     */
    public void merge(MultiColorTextDrawable drawable, boolean refresh) {
    }

    /**
     * 按状态设置着色（key 为状态，value 为颜色）
     */
    public void setColorFilter(SparseIntArray colors) {
        // The map is kept by reference, not copied.
        mColorFilters = colors;
        invalidateSelf();
    }

    /**
     * 把颜色做成着色滤镜（SRC_IN）
     */
    public ColorFilter getColorFilter(int color) {
        // Returns a new filter object on every call.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public SparseIntArray getColorFilters() {
        return mColorFilters;
    }

    /**
     * 位图型绘制元素返回其位图，其余返回null
     */
    public Bitmap getBitmap() {
        return null;
    }

    /**
     * 状态集对应的颜色；不按状态着色的绘制元素为0
     */
    public int getColor(int[] stateSet) {
        return 0;
    }

    public int getDefaultAlpha() {
        return mDefaultAlpha;
    }

    public void setDefaultAlpha(int alpha) {
        mDefaultAlpha = alpha;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
        invalidateSelf();
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    /**
     * 各状态颜色是否允许被主题替换
     */
    public boolean[] getColorChangeArray() {
        return mColorChangeArray;
    }

    public void setColorChangeArray(boolean[] colorChangeArray) {
        mColorChangeArray = colorChangeArray;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        invalidateSelf();
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only a real change invalidates. mDefaultAlpha is separate and is not touched here.
        if (mAlpha != alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    /**
     * A plain ColorFilter is ignored by default. Colour per state goes through the SparseIntArray
     * overload.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT whatever the content, so it is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}

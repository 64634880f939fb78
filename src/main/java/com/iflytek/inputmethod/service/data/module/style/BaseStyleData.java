package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [样式数据基类] Common fields of every style (id, type, theme type, alpha, origin, color change
 * rules) and the drawables loaded from it, kept per theme style and per load mode.
 */
public abstract class BaseStyleData implements Cloneable {

    protected int mStyleID;

    protected int mStyleType;

    protected int mThemeType;

    /**
     * 255 is opaque, the value when no Alpha is configured.
     */
    protected int mAlpha = 255;

    /**
     * Passed to images as their default origin when loading.
     */
    protected int mStyleFrom;

    /**
     * Kept by reference. Merges and clones share the same array.
     */
    protected boolean[] mColorChangeArray;

    /**
     * Drawables loaded from this style, by theme style key, for normal and forced loads.
     */
    private SparseArray<AbsDrawable> mDrawables;

    private SparseArray<AbsDrawable> mForceDrawables;

    public int getStyleID() {
        return mStyleID;
    }

    public void setStyleID(int styleID) {
        mStyleID = styleID;
    }

    /**
     * A negative id marks a style that must not be drawn.
     */
    public boolean isStyleIdInvalid() {
        return mStyleID < 0;
    }

    public int getStyleType() {
        return mStyleType;
    }

    public void setStyleType(int styleType) {
        mStyleType = styleType;
    }

    public int getThemeType() {
        return mThemeType;
    }

    public void setThemeType(int themeType) {
        mThemeType = themeType;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    public int getStyleFrom() {
        return mStyleFrom;
    }

    public void setStyleFrom(int styleFrom) {
        mStyleFrom = styleFrom;
    }

    public boolean[] getColorChangeArray() {
        return mColorChangeArray;
    }

    public void setColorChangeArray(boolean[] colorChangeArray) {
        mColorChangeArray = colorChangeArray;
    }

    /**
     * Keeps a drawable loaded from this style under the theme style it was merged with (-1 for
     * none).
     */
    public void setDrawable(int key, AbsDrawable drawable, boolean isForceLoad) {
        SparseArray<AbsDrawable> drawables;
        if (isForceLoad) {
            if (mForceDrawables == null) {
                mForceDrawables = new SparseArray<>();
            }
            drawables = mForceDrawables;
        } else {
            if (mDrawables == null) {
                mDrawables = new SparseArray<>();
            }
            drawables = mDrawables;
        }
        // A drawable already under the same key is replaced. Normal and forced loads are kept in
        // separate arrays.
        drawables.put(key, drawable);
    }

    /**
     * The drawable kept under key, else under the style type, else under -1, else the last one
     * kept for this load mode; null when none was loaded.
     */
    public AbsDrawable getDrawable(int key, int styleType, boolean isForceLoad) {
        // For example, with key 5 and style type 2 both missing and no entry under -1, the
        // fallback is the entry with the highest key. SparseArray keeps its entries sorted by key.
        SparseArray<AbsDrawable> drawables = isForceLoad ? mForceDrawables : mDrawables;
        // Null when nothing was ever loaded for this mode, or after clearDrawable.
        if (drawables == null || drawables.size() == 0) {
            return null;
        }
        AbsDrawable drawable = drawables.get(key);
        if (drawable == null) {
            drawable = drawables.get(styleType);
        }
        if (drawable == null) {
            drawable = drawables.get(-1);
        }
        if (drawable == null) {
            drawable = drawables.valueAt(drawables.size() - 1);
        }
        return drawable;
    }

    public void clearDrawable() {
        if (mDrawables != null) {
            mDrawables.clear();
        }
        if (mForceDrawables != null) {
            mForceDrawables.clear();
        }
    }

    public abstract AbsDrawable loadDrawable(Context context, IDrawableLoader loader,
                                             boolean isSkinPack, boolean isChangedLowerCase,
                                             float defaultSize);

    /**
     * Merges a theme style into this one; by default the theme style's color change rules are
     * taken over and this style stays.
     */
    public BaseStyleData merge(BaseStyleData data) {
        // A null style or a null rule array leaves this style's rules unchanged. Callers use the
        // returned style.
        if (data != null && data.getColorChangeArray() != null) {
            setColorChangeArray(data.getColorChangeArray());
        }
        return this;
    }

    @Override
    public BaseStyleData clone() {
        try {
            BaseStyleData data = (BaseStyleData) super.clone();
            // Each copy loads and keeps its own drawables. Without this, the copy's setDrawable
            // would write into the original's arrays.
            data.mDrawables = null;
            data.mForceDrawables = null;
            return data;
        } catch (CloneNotSupportedException e) {
            // Cannot be thrown, because this class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * Copies only the configured fields. The cached drawables are not copied. Subclasses copy
     * their own fields and then call this.
     */
    protected void cloneAttribute(BaseStyleData styleData) {
        styleData.setStyleID(mStyleID);
        styleData.setStyleType(mStyleType);
        styleData.setThemeType(mThemeType);
        styleData.setAlpha(mAlpha);
        styleData.mStyleFrom = mStyleFrom;
        // The array is shared, not copied.
        styleData.setColorChangeArray(mColorChangeArray);
    }
}

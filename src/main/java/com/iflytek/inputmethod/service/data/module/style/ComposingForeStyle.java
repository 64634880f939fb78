package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [输入码前景styledata] Colors of the composing text: normal, fixed (already chosen) and invalid
 * parts, and its font size.
 */
public class ComposingForeStyle extends BaseStyleData {

    private int mNormalColor;

    private int mFixedColor;

    private int mInvalidColor;

    /**
     * Starts at -1, which no real font size takes, until a size is set.
     */
    private float mFontSize = -1;

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getFixedColor() {
        return mFixedColor;
    }

    public void setFixedColor(int fixedColor) {
        mFixedColor = fixedColor;
    }

    public int getInvalidColor() {
        return mInvalidColor;
    }

    public void setInvalidColor(int invalidColor) {
        mInvalidColor = invalidColor;
    }

    public float getFontSize() {
        return mFontSize;
    }

    public void setFontSize(float fontSize) {
        mFontSize = fontSize;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        // Only the normal color becomes the drawable. The fixed and invalid colors, the font size
        // and defaultSize play no part in it.
        AbsDrawable drawable = new SingleColorDrawable(mNormalColor);
        drawable.setColorChangeArray(mColorChangeArray);
        return drawable;
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        ComposingForeStyle data = (ComposingForeStyle) styleData;
        data.setNormalColor(mNormalColor);
        data.setFixedColor(mFixedColor);
        data.setInvalidColor(mInvalidColor);
        data.setFontSize(mFontSize);
        // This class's own fields are copied first, then the common fields.
        super.cloneAttribute(styleData);
    }

    @Override
    public ComposingForeStyle clone() {
        // A fresh instance plus cloneAttribute, so the copy starts with no cached drawables.
        ComposingForeStyle newData = new ComposingForeStyle();
        cloneAttribute(newData);
        return newData;
    }
}

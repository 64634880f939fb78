package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [主题全局样式] Settings of a whole theme: the text size ratio and whether pinyin letters show in
 * lower case. It draws nothing.
 */
public class ThemeGlobalStyle extends BaseStyleData {

    private float mTextRatio = 1.0f;

    private boolean mPinyinLetterLowerCase;

    public float getTextRatio() {
        return mTextRatio;
    }

    public void setTextRatio(float textRatio) {
        mTextRatio = textRatio;
    }

    public boolean isPinyinLetterLowerCase() {
        return mPinyinLetterLowerCase;
    }

    public void setPinyinLetterLowerCase(boolean pinyinLetterLowerCase) {
        mPinyinLetterLowerCase = pinyinLetterLowerCase;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        return null;
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        ((ThemeGlobalStyle) styleData).setTextRatio(mTextRatio);
        ((ThemeGlobalStyle) styleData).setPinyinLetterLowerCase(mPinyinLetterLowerCase);
        super.cloneAttribute(styleData);
    }

    @Override
    public ThemeGlobalStyle clone() {
        ThemeGlobalStyle newData = new ThemeGlobalStyle();
        cloneAttribute(newData);
        return newData;
    }
}

package com.iflytek.inputmethod.service.data.module.theme.music;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

/**
 * 主题主色：背景色、按下色、主文字色与次文字色；作为样式时画出背景色
 */
public class MainColorData extends BaseStyleData {

    private int mBackgroundColor;

    private int mPressedColor;

    private int mTextMainColor;

    private int mTextSubColor;

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public int getPressedColor() {
        return mPressedColor;
    }

    public void setPressedColor(int pressedColor) {
        mPressedColor = pressedColor;
    }

    public int getTextMainColor() {
        return mTextMainColor;
    }

    public void setTextMainColor(int textMainColor) {
        mTextMainColor = textMainColor;
    }

    public int getTextSubColor() {
        return mTextSubColor;
    }

    public void setTextSubColor(int textSubColor) {
        mTextSubColor = textSubColor;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader loader, boolean isSkinPack,
                                    boolean isChangedLowerCase, float defaultSize) {
        AbsDrawable drawable = new SingleColorDrawable(mBackgroundColor);
        drawable.setColorChangeArray(mColorChangeArray);
        return drawable;
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        MainColorData data = (MainColorData) styleData;
        data.setBackgroundColor(mBackgroundColor);
        data.setPressedColor(mPressedColor);
        data.setTextMainColor(mTextMainColor);
        data.setTextSubColor(mTextSubColor);
        super.cloneAttribute(styleData);
    }

    @Override
    public MainColorData clone() {
        MainColorData data = new MainColorData();
        cloneAttribute(data);
        return data;
    }
}

package com.iflytek.inputmethod.service.data.module.theme.music;

/**
 * 主题主色：背景色、按下色、主文字色与次文字色
 */
public class MainColorData {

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
}

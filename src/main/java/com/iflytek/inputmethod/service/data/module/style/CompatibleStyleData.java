package com.iflytek.inputmethod.service.data.module.style;

/**
 * [兼容样式数据] A style of the older skin format: background color, the tag of its image and the
 * text color.
 */
public class CompatibleStyleData {

    /**
     * Held as an int color, just as it was set. No default is applied.
     */
    private int mBgColor;

    /**
     * Null until set.
     */
    private String mImageTag;

    private int mTextColor;

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public String getImageTag() {
        return mImageTag;
    }

    public void setImageTag(String imageTag) {
        mImageTag = imageTag;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }
}

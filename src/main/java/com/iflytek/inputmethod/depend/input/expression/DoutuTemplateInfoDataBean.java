package com.iflytek.inputmethod.depend.input.expression;

/**
 * A doutu (meme) template picture suggested with typed words: resource id, type, image url, and
 * the size and position of the text area on it.
 */
public class DoutuTemplateInfoDataBean {

    public String mResId;
    public int mType;
    public String mImgUrl;
    /**
     * Fields are public and unchecked. The ints stay 0 and the strings stay null until they are
     * set.
     */
    public int mWidth;
    public int mHeight;
    public int mLeft;
    public int mTop;
}

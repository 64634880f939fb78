package com.iflytek.inputmethod.blc.entity;

/**
 * A part of a blessing card (text or image) and its size limits.
 */
public class VariBlessDetailMediaItem {
    public String mId;
    public String mType;
    public String mExpImgUrl;
    public int mWidth;
    public int mHeight;
    public String mMin;
    public String mMax;
}

package com.iflytek.inputmethod.blc.entity;

import java.io.Serializable;

/**
 * A part of a blessing card (text or image) and its size limits.
 */
public class VariBlessDetailMediaItem implements Serializable {
    public String mId;
    public String mType;
    public String mExpImgUrl;
    public int mWidth;
    public int mHeight;
    /**
     * Kept as text; nothing here parses or compares them.
     */
    public String mMin;
    public String mMax;
}

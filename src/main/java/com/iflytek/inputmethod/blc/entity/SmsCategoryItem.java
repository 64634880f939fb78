package com.iflytek.inputmethod.blc.entity;

import java.io.Serializable;

/**
 * A greeting message category (and the base of a greeting message): its id, class id, title
 * and content, the text committed on use and an image.
 */
public class SmsCategoryItem implements Serializable {

    /**
     * SmsItem declares its own serialVersionUID; this one covers only this class's fields.
     */
    private static final long serialVersionUID = 1L;

    public int mId;
    public int mClassId;
    public String mTitle;
    public String mContent;
    public String mCommitContent;
    public String mImageUrl;
}

package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * A page of the pictures of a doutu tag.
 */
public class TagResInfo extends StatInfo {
    public String mTagId;
    public String mTagName;
    /**
     * Null until assigned, and mHasMore defaults to false.
     */
    public List<TagResItem> mResItems;
    public String mMoreId;
    public String mSource;
    public boolean mHasMore;
}

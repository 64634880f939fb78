package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * A page of doutu tags.
 */
public class TagInfo extends BasicInfo {
    /**
     * Public fields with no setters; each is null or false until assigned.
     */
    public List<TagItem> mTagItems;
    public String mMoreId;
    public String mSource;
    public boolean mHasMore;
}

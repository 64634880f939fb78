package com.iflytek.inputmethod.blc.entity;

/**
 * A doutu tag.
 */
public class TagItem {
    public String mId;
    public String mName;
    public String mSource;
}

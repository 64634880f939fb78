package com.iflytek.inputmethod.blc.entity;

/**
 * The stroke data package to fetch.
 */
public class StrokeInfo extends BasicInfo {
    /**
     * Public and never set here, so it is null until assigned.
     */
    public String mLinkUrl;
}

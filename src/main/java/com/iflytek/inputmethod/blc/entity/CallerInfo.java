package com.iflytek.inputmethod.blc.entity;

/**
 * The caller (channel) id the server assigned to this client.
 */
public class CallerInfo extends BasicInfo {
    /**
     * Null until set; it has no accessors.
     */
    public String mCaller;
}

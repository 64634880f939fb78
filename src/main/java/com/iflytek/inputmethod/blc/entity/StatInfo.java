package com.iflytek.inputmethod.blc.entity;

/**
 * Base of the server lists that carry a statistics url, reported with the user's actions on them.
 */
public class StatInfo extends BasicInfo {
    /**
     * Null until setStatUrl is called or a subclass assigns it.
     */
    protected String mStatUrl;

    public String getStatUrl() {
        return mStatUrl;
    }

    public void setStatUrl(String statUrl) {
        mStatUrl = statUrl;
    }
}

package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts the user has bought.
 */
public class PurchasedFontInfo extends BasicInfo {
    public String mUserId;

    private List<String> mFontIds;

    public List<String> getFontIds() {
        return mFontIds;
    }

    public void setFontIds(List<String> fontIds) {
        mFontIds = fontIds;
    }

    /** Adds a bought font id, creating the list on first use. */
    public void addFontId(String fontId) {
        if (mFontIds == null) {
            mFontIds = new ArrayList<String>();
        }
        // Duplicate and null ids are appended as given.
        mFontIds.add(fontId);
    }

    /**
     * Reads the inherited mSuccessful flag; no method of this class sets it.
     */
    public boolean isSuccessful() {
        return mSuccessful;
    }
}

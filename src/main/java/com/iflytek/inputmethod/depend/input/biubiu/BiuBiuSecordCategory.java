package com.iflytek.inputmethod.depend.input.biubiu;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A sub-category of the biubiu panel: its phrases, the order they come in, the phrase shown next,
 * and the lock that sharing undoes (lock type 1 share, 2 share to weibo).
 */
public class BiuBiuSecordCategory {

    private String mName;
    /**
     * Null until setValues is called.
     */
    private ArrayList<String> mValues;
    private int mOrder;
    private int mIndex;
    private boolean mLock;
    private int mLockType;
    private String mShareUrl;
    private String mShareContent;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<String> getValues() {
        return mValues;
    }

    public void setValues(String[] values) {
        // Copies the array into a new list, so later changes to the array do not show here. A null
        // array leaves mValues null, and getValues then returns null.
        mValues = values == null ? null : new ArrayList<String>(Arrays.asList(values));
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    /**
     * mIndex is not checked against the number of phrases.
     */
    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public boolean isLock() {
        return mLock;
    }

    public void setLock(boolean lock) {
        mLock = lock;
    }

    public int getLockType() {
        return mLockType;
    }

    public void setLockType(int lockType) {
        mLockType = lockType;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }
}

package com.iflytek.inputmethod.blc.entity;

/**
 * Fields every ad carries, whatever its source: title and text, material (type 0 image url,
 * 1 html, 2 and 3 other forms), the action on click and the report urls of each stage.
 */
public class BaseAdData {
    public String mTitle;
    public String mInfoDesc;
    /**
     * Tells whether mMatUrl (type 0) or mMatHtml (type 1) holds the material.
     */
    public int mMatType;
    public String mMatUrl;
    public String mMatHtml;
    public String mAction;
    /**
     * Read together with mAction; its meaning depends on the action.
     */
    public String mActionParam;
    public String mNoticeUrl;
    public String mClickNoticeUrl;
    public String mIgnoreNoticeUrl;
    public int mShowTime;
    public String mDownStartsUrls;
    public String mDownSuccUrls;
    public String mInstallStartUrls;
    public String mInstallSuccUrls;
    public boolean mIsfullscreen;
    public String mPkgName;
    public String mDeepLink;
    public String mAdSource;
    public String mIcon;
    public String mWakeFailUrls;
    public String mWakeSuccUrls;

    /**
     * Only the text, material and action fields have getters; the rest are read directly.
     */
    public String getTitle() {
        return mTitle;
    }

    public String getInfoDesc() {
        return mInfoDesc;
    }

    public int getMatType() {
        return mMatType;
    }

    public String getMatUrl() {
        return mMatUrl;
    }

    public String getMatHtml() {
        return mMatHtml;
    }

    public String getAction() {
        return mAction;
    }

    public String getActionParam() {
        return mActionParam;
    }
}

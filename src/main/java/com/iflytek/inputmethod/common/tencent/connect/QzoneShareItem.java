package com.iflytek.inputmethod.common.tencent.connect;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 分享到 QQ 空间的内容，toBundle() 得到 QQ 互联分享参数
 */
public class QzoneShareItem {

    private int mShareType;
    private String mTitle;
    private String mSummary;
    private String mTargetUrl;
    private String mAppName;
    private final ArrayList<String> mImageUrls = new ArrayList<String>();

    public int getShareType() {
        return mShareType;
    }

    public void setShareType(int shareType) {
        mShareType = shareType;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void addImageUrl(String url) {
        // Null URLs are dropped.
        if (url != null) {
            mImageUrls.add(url);
        }
    }

    /**
     * Returns the live list; changes to it show up in later bundles.
     */
    public ArrayList<String> getImageUrls() {
        return mImageUrls;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Uses QQShareItem's keys, so both share bundles use the same parameter names.
        bundle.putInt(QQShareItem.KEY_TYPE, mShareType);
        if (mTitle != null) {
            bundle.putString(QQShareItem.KEY_TITLE, mTitle);
        }
        if (mSummary != null) {
            bundle.putString(QQShareItem.KEY_SUMMARY, mSummary);
        }
        if (mTargetUrl != null) {
            bundle.putString(QQShareItem.KEY_TARGET_URL, mTargetUrl);
        }
        if (mAppName != null) {
            bundle.putString(QQShareItem.KEY_APP_NAME, mAppName);
        }
        if (!mImageUrls.isEmpty()) {
            // Images go under the same imageUrl key as a string list. It is a copy, so later adds
            // leave this bundle unchanged.
            bundle.putStringArrayList(QQShareItem.KEY_IMAGE_URL, new ArrayList<String>(mImageUrls));
        }
        return bundle;
    }
}

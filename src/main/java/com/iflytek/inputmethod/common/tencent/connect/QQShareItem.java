package com.iflytek.inputmethod.common.tencent.connect;

import android.os.Bundle;

/**
 * 分享到 QQ 好友的内容，toBundle() 得到 QQ 互联分享参数
 */
public class QQShareItem {

    /**
     * The keys are the QQ Connect share parameter names and must match them exactly.
     */
    public static final String KEY_TYPE = "req_type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TARGET_URL = "targetUrl";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String KEY_APP_NAME = "appName";

    private int mShareType;
    private String mTitle;
    private String mSummary;
    private String mTargetUrl;
    private String mImageUrl;
    private String mImageLocalUrl;
    private String mAppName;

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

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImageLocalUrl(String imageLocalUrl) {
        mImageLocalUrl = imageLocalUrl;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The type is always written and is 0 if it was never set.
        bundle.putInt(KEY_TYPE, mShareType);
        // Null fields are left out of the bundle instead of being stored as null.
        putIfNotNull(bundle, KEY_TITLE, mTitle);
        putIfNotNull(bundle, KEY_SUMMARY, mSummary);
        putIfNotNull(bundle, KEY_TARGET_URL, mTargetUrl);
        putIfNotNull(bundle, KEY_IMAGE_URL, mImageUrl);
        putIfNotNull(bundle, KEY_IMAGE_LOCAL_URL, mImageLocalUrl);
        putIfNotNull(bundle, KEY_APP_NAME, mAppName);
        return bundle;
    }

    private static void putIfNotNull(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}

package com.iflytek.inputmethod.blc.entity;

/**
 * A recommended app that came from an ad slot: an app item with the address to notify when it is
 * clicked.
 */
public class AppRecommendAdInfo extends AppRecommendInfo {
    /**
     * Kept apart from the download and install report urls inherited from AppRecommendInfo.
     */
    private String mClickNoticeUrl;

    public String getClickNoticeUrl() {
        return mClickNoticeUrl;
    }

    public void setClickNoticeUrl(String clickNoticeUrl) {
        mClickNoticeUrl = clickNoticeUrl;
    }
}

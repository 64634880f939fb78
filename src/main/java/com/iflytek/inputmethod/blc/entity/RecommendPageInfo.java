package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * A page of the app recommend list: banners, apps, the newest apps and whether ads are asked for.
 */
public class RecommendPageInfo extends StatInfo {

    private ArrayList<RecommendBannerInfo> mRecommendBannerInfos;
    private ArrayList<AppRecommendInfo> mRecommendInfoList;
    private RecommendNewestInfo mRecommendNewestInfo;
    /**
     * False unless setRequestAd(true) is called.
     */
    private boolean mRequestAd;

    public ArrayList<RecommendBannerInfo> getRecommendBannerInfos() {
        return mRecommendBannerInfos;
    }

    /**
     * Each setter keeps the given object itself; nothing is copied, and passing null clears that
     * part.
     */
    public void setRecommendBannerInfos(ArrayList<RecommendBannerInfo> recommendBannerInfos) {
        mRecommendBannerInfos = recommendBannerInfos;
    }

    public ArrayList<AppRecommendInfo> getRecommendInfoList() {
        return mRecommendInfoList;
    }

    public void setRecommendInfoList(ArrayList<AppRecommendInfo> recommendInfoList) {
        mRecommendInfoList = recommendInfoList;
    }

    public RecommendNewestInfo getRecommendNewestInfo() {
        return mRecommendNewestInfo;
    }

    public void setRecommendNewestInfo(RecommendNewestInfo recommendNewestInfo) {
        mRecommendNewestInfo = recommendNewestInfo;
    }

    public boolean isRequestAd() {
        return mRequestAd;
    }

    public void setRequestAd(boolean requestAd) {
        mRequestAd = requestAd;
    }
}

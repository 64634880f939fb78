package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * The newest recommended apps.
 */
public class RecommendNewestInfo extends BasicInfo {

    private ArrayList<AppRecommendInfo> mNewestInfoList;

    public ArrayList<AppRecommendInfo> getNewestInfoList() {
        return mNewestInfoList;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through the getter.
     */
    public void setNewestInfoList(ArrayList<AppRecommendInfo> newestInfoList) {
        mNewestInfoList = newestInfoList;
    }
}

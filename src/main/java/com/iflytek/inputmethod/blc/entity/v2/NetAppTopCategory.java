package com.iflytek.inputmethod.blc.entity.v2;

import com.iflytek.inputmethod.blc.entity.StatInfo;

import java.util.List;

/**
 * A top category of the app recommend page: its banners, the latest and recommended apps and
 * the normal sub categories.
 */
public class NetAppTopCategory extends StatInfo {
    private String mCategoryId;
    private List<NetAppBannerItem> mBanners;
    private NetAppSubCategory mLatestCategory;
    private NetAppSubCategory mRecommendCategory;
    private List<NetAppSubCategory> mNormalCategories;

    /**
     * The lists are stored as given, not copied, so later changes by the caller show through the
     * getters. mStatUrl is the field inherited from StatInfo.
     */
    public NetAppTopCategory(String categoryId, List<NetAppBannerItem> banners, NetAppSubCategory latestCategory,
            NetAppSubCategory recommendCategory, List<NetAppSubCategory> normalCategories, String statUrl) {
        mCategoryId = categoryId;
        mBanners = banners;
        mLatestCategory = latestCategory;
        mRecommendCategory = recommendCategory;
        mNormalCategories = normalCategories;
        mStatUrl = statUrl;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public List<NetAppBannerItem> getBanners() {
        return mBanners;
    }

    public NetAppSubCategory getLatestCategory() {
        return mLatestCategory;
    }

    public NetAppSubCategory getRecommendCategory() {
        return mRecommendCategory;
    }

    /**
     * Only the recommend category can be replaced after construction; the other parts stay as
     * built.
     */
    public void setRecommendCategory(NetAppSubCategory recommendCategory) {
        mRecommendCategory = recommendCategory;
    }

    public List<NetAppSubCategory> getNormalCategories() {
        return mNormalCategories;
    }
}

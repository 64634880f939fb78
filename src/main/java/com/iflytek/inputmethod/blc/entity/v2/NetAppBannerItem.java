package com.iflytek.inputmethod.blc.entity.v2;

import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

/**
 * Banner of the app recommend page. Action 1 shows the banner's detail, 3 opens a stat url,
 * 4 opens the param as a web page.
 */
public class NetAppBannerItem {
    private String mId;
    private String mName;
    private String mImgUrl;
    private int mAction;
    private String mActionParam;
    private String mCategoryId;
    private int mSortNumber;

    /**
     * This form leaves mCategoryId null and mSortNumber 0, which is outside the 1-based range the
     * other constructor uses.
     */
    public NetAppBannerItem(GetAppRecommendProtos.BannerItem item) {
        mId = item.id;
        mName = item.name;
        mImgUrl = item.imgUrl;
        mAction = item.action;
        mActionParam = item.actionParam;
    }

    /**
     * A banner of the top category categoryId, at the 1-based position sortNumber of its row.
     */
    public NetAppBannerItem(GetAppRecommendProtos.BannerItem item, String categoryId, int sortNumber) {
        // The common fields are set first, then the category and position are added on top.
        this(item);
        mCategoryId = categoryId;
        mSortNumber = sortNumber;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getAction() {
        return mAction;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public int getSortNumber() {
        return mSortNumber;
    }
}

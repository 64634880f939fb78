package com.iflytek.inputmethod.blc.entity.v2;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendClassProtos;

/**
 * A category of the app recommend categories list, with its sub categories and the ad places of
 * its app list.
 */
public class NetAppCategorySummaryItem {
    private String mCategoryId;
    private String mName;
    private String mDescription;
    private String mImgUrl;
    private int mSortNumber;
    private String mActionParam;
    private NetAppCategorySummaryItem[] mSubCategorySummaryItems;
    private NetAppAdInfoItem[] mAdInfoItems;

    public NetAppCategorySummaryItem(GetAppRecommendClassProtos.AppRdCategory category) {
        mCategoryId = category.id;
        mName = category.name;
        mDescription = category.desc;
        mImgUrl = category.imgUrl;
        mSortNumber = ConvertUtils.getInt(category.sortno);
        mActionParam = category.actionParam;
        // A null subCtgs gives a zero-length array, so callers can loop without a null check. Each
        // sub category is built by this same constructor, to any depth.
        int subCount = category.subCtgs == null ? 0 : category.subCtgs.length;
        mSubCategorySummaryItems = new NetAppCategorySummaryItem[subCount];
        for (int i = 0; i < subCount; i++) {
            mSubCategorySummaryItems[i] = new NetAppCategorySummaryItem(category.subCtgs[i]);
        }
        // A null adItems likewise gives a zero-length array.
        int adCount = category.adItems == null ? 0 : category.adItems.length;
        mAdInfoItems = new NetAppAdInfoItem[adCount];
        for (int i = 0; i < adCount; i++) {
            mAdInfoItems[i] = new NetAppAdInfoItem(category.adItems[i]);
        }
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    /**
     * Same value as getCategoryId.
     */
    public String getId() {
        return mCategoryId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Same value as getName.
     */
    public String getTitle() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getSortNumber() {
        return mSortNumber;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public NetAppCategorySummaryItem[] getSubCategorySummaryItems() {
        return mSubCategorySummaryItems;
    }

    public NetAppAdInfoItem[] getAdInfoItems() {
        return mAdInfoItems;
    }
}

package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * 网络表情包集合
 */
public class NetExpressionInfo extends StatInfo {
    /**
     * Null until the first banner is added.
     */
    public ArrayList<ExpressionBanner> mExpressionBanners;
    /**
     * False until set; it is kept apart from mCount.
     */
    public boolean mHasMore;


    /**
     * The total reported by the server; it can differ from the size of the list held here.
     */
    public int mCount; // 总个数

    /**
     * Null until the first item is added or a list is set.
     */
    public ArrayList<NetExpressionInfoItem> mNetExpressionInfoItems;

    public int getCount() {
        return mCount;
    }

    public void setCount(int value) {
        mCount = value;
    }

    public ArrayList<NetExpressionInfoItem> getNetExpressionInfoItems() {
        return mNetExpressionInfoItems;
    }

    /**
     * Stores the given list itself, so later adds also change the caller's list.
     */
    public void setNetExpressionInfoItems(
            ArrayList<NetExpressionInfoItem> mNetExpressionInfoItems) {
        this.mNetExpressionInfoItems = mNetExpressionInfoItems;
    }

    /**
     * Null items are skipped, and the list is created on first use.
     */
    public void addNetExpressionInfoItem(NetExpressionInfoItem item) {
        if (item != null) {
            if (mNetExpressionInfoItems == null) {
                mNetExpressionInfoItems = new ArrayList<NetExpressionInfoItem>();
            }
            mNetExpressionInfoItems.add(item);
        }
    }


    /**
     * Appends a banner, creating the list on first use.
     */
    public void addExpressionBanner(ExpressionBanner banner) {
        if (mExpressionBanners == null) {
            mExpressionBanners = new ArrayList<ExpressionBanner>();
        }
        // Unlike addNetExpressionInfoItem, a null banner is appended.
        mExpressionBanners.add(banner);
    }
}

package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * A page of the font shop: banners, categories, the id of the next page and whether it is the last.
 */
public class NetFontInfo extends BasicInfo {

    /**
     * Banners and categories are null until set, not empty lists.
     */
    private List<FontBannerItem> mBanners;
    private List<NetFontCategory> mFontCategories;
    private String mMoreId;
    /**
     * False until set, so a page not marked reads as having more.
     */
    private boolean mIsEnd;

    public List<FontBannerItem> getBanners() {
        return mBanners;
    }

    public void setBanners(List<FontBannerItem> banners) {
        mBanners = banners;
    }

    public List<NetFontCategory> getFontCategories() {
        return mFontCategories;
    }

    public void setFontCategories(List<NetFontCategory> fontCategories) {
        mFontCategories = fontCategories;
    }

    public String getMoreId() {
        return mMoreId;
    }

    public void setMoreId(String moreId) {
        mMoreId = moreId;
    }

    public boolean isEnd() {
        return mIsEnd;
    }

    public void setIsEnd(boolean isEnd) {
        mIsEnd = isEnd;
    }
}

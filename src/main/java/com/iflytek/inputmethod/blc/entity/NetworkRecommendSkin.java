/*
 * Paged result of a recommended-skin query, holding banners, categories of skin items, icon items,
 * a description and paging values. The add methods create each list on first use, so a list may be
 * null until something is added or merge runs. merge folds a later page into this one, and clear
 * empties everything for reuse while keeping the list objects.
 */
package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

public class NetworkRecommendSkin extends StatInfo {
    public ArrayList<NetworkRecommendSkinBannerItem> mBannerItems;
    public ArrayList<NetworkRecommendSkinCategoryItem> mCategoryItems;
    public String mDetailDesc;
    public boolean mHasMore;
    public int mTotal;
    public ArrayList<SusiconItem> mSusiconItems;

    public void addBannerItem(NetworkRecommendSkinBannerItem item) {
        if (mBannerItems == null) {
            mBannerItems = new ArrayList<NetworkRecommendSkinBannerItem>();
        }
        mBannerItems.add(item);
    }

    public void addCategoryItem(NetworkRecommendSkinCategoryItem item) {
        if (mCategoryItems == null) {
            mCategoryItems = new ArrayList<NetworkRecommendSkinCategoryItem>();
        }
        mCategoryItems.add(item);
    }

    public void addSusiconItem(SusiconItem item) {
        if (mSusiconItems == null) {
            mSusiconItems = new ArrayList<SusiconItem>();
        }
        mSusiconItems.add(item);
    }

    /**
     * Folds in the next page: mHasMore and a non-null mDetailDesc come from the newer page,
     * banners and icon items are appended, and mTotal is left alone. Afterwards all three lists
     * are non-null even when the incoming page had none.
     */
    public void merge(NetworkRecommendSkin skin) {
        if (skin.mHasMore != mHasMore) {
            mHasMore = skin.mHasMore;
        }

        if (mBannerItems == null) {
            mBannerItems = new ArrayList<NetworkRecommendSkinBannerItem>();
        }
        if (skin.mBannerItems != null) {
            mBannerItems.addAll(skin.mBannerItems);
        }

        if (mCategoryItems == null) {
            mCategoryItems = new ArrayList<NetworkRecommendSkinCategoryItem>();
        }
        // Only the first incoming category is matched by id, ignoring case, so a page can continue
        // the last category of the previous one. Example: existing [A, B] and incoming [B with 3
        // skins, C] give [A, B with its 3 extra skins, C]; later incoming categories are appended
        // without matching. The first incoming category needs a non-null mId whenever this list is
        // not empty.
        if (skin.mCategoryItems != null && skin.mCategoryItems.size() > 0) {
            int index = 0;
            int size = mCategoryItems.size();
            while (index < size && !skin.mCategoryItems.get(0).mId.equalsIgnoreCase(mCategoryItems.get(index).mId)) {
                ++index;
            }
            if (index == size) {
                mCategoryItems.add(skin.mCategoryItems.get(0));
            } else if (index < size) {
                mCategoryItems.get(index).addSkinItems(skin.mCategoryItems.get(0).mSkinItems);
            }
            for (int i = 1; i < skin.mCategoryItems.size(); ++i) {
                mCategoryItems.add(skin.mCategoryItems.get(i));
            }
        }

        if (mSusiconItems == null) {
            mSusiconItems = new ArrayList<SusiconItem>();
        }
        if (skin.mSusiconItems != null) {
            mSusiconItems.addAll(skin.mSusiconItems);
        }

        if (skin.mDetailDesc != null) {
            mDetailDesc = skin.mDetailDesc;
        }
    }

    /**
     * Lists are emptied rather than set to null, so holders of the same list objects see the
     * change; mHasMore keeps its value.
     */
    public void clear() {
        if (mBannerItems != null) {
            mBannerItems.clear();
        }
        if (mCategoryItems != null) {
            mCategoryItems.clear();
        }
        if (mSusiconItems != null) {
            mSusiconItems.clear();
        }
        if (mDetailDesc != null) {
            mDetailDesc = null;
        }
        if (mTotal != 0) {
            mTotal = 0;
        }
    }
}

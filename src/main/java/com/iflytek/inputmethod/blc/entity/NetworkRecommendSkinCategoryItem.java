/*
 * Named, id-tagged group of skin items, filled one at a time or in batches when pages are merged.
 */
package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

public class NetworkRecommendSkinCategoryItem {
    public ArrayList<NetworkSkinItem> mSkinItems;
    public String mId;
    public String mName;

    public void addSkinItem(NetworkSkinItem item) {
        if (mSkinItems == null) {
            mSkinItems = new ArrayList<NetworkSkinItem>();
        }
        mSkinItems.add(item);
    }

    /**
     * Creates the list even when items is null or empty, so afterwards mSkinItems is never null.
     */
    public void addSkinItems(ArrayList<NetworkSkinItem> items) {
        if (mSkinItems == null) {
            mSkinItems = new ArrayList<NetworkSkinItem>();
        }
        if (items != null && !items.isEmpty()) {
            mSkinItems.addAll(items);
        }
    }
}

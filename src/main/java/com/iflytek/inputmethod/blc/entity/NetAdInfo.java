package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * Reply of an ad request: the ads of the slot, in list-position order.
 */
public class NetAdInfo extends BasicInfo {

    /**
     * Null until the first add, so a reply with no ads gives null, not an empty list.
     */
    private ArrayList<NetAdInfoItem> mNetSplashAdInfoItems;

    public ArrayList<NetAdInfoItem> getNetSplashAdInfoItems() {
        return mNetSplashAdInfoItems;
    }

    /**
     * Appends an ad, creating the list on first use.
     */
    public void addNetSplashAdInfoItem(NetAdInfoItem item) {
        if (mNetSplashAdInfoItems == null) {
            mNetSplashAdInfoItems = new ArrayList<NetAdInfoItem>();
        }
        // Null items are appended too.
        mNetSplashAdInfoItems.add(item);
    }
}

package com.iflytek.inputmethod.blc.entity.v2;

import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

/**
 * Ad place of an app list: the ad slot and the list positions (first and last, 1-based) the ads
 * may take.
 */
public class NetAppAdInfoItem {
    private String mAdSlot;
    private int mStartPosition;
    private int mEndPosition;

    /**
     * Values are taken as sent. Nothing checks that start is at most end, or that either is at
     * least 1.
     */
    public NetAppAdInfoItem(GetAppRecommendProtos.AdItem item) {
        mAdSlot = item.adslot;
        mStartPosition = item.startpos;
        mEndPosition = item.endpos;
    }

    public String getAdSlot() {
        return mAdSlot;
    }

    public int getStartPosition() {
        return mStartPosition;
    }

    public int getEndPosition() {
        return mEndPosition;
    }
}

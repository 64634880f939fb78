package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * Dictionary list reply: the reported mTotal and the items.
 */
public class NetworkClassDictsInfo extends StatInfo {
    /**
     * Public and not filled by addDictInfo or any other method here, so it stays null and mIsEnd
     * stays false until assigned directly.
     */
    public ArrayList<NetworkClassDictCategoryItem> mDictCategoryItemList;
    public boolean mIsEnd;


    /**
     * Set only through setTotal or directly; adding items never changes it, so it can differ from
     * the list size.
     */
    public int mTotal;// 词库总数目

    public ArrayList<NetworkClassDictInfoItem> mDictInfoList; // 词库信息列表

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int value) {
        mTotal = value;
    }

    /**
     * Returns the stored list itself, or null when no item was ever added.
     */
    public ArrayList<NetworkClassDictInfoItem> getDictInfoList() {
        return mDictInfoList;
    }

    /**
     * Null items are skipped, and the list is created on the first add.
     */
    public void addDictInfo(NetworkClassDictInfoItem item) {
        if (item != null) {
            if (mDictInfoList == null) {
                mDictInfoList = new ArrayList<NetworkClassDictInfoItem>();
            }
            mDictInfoList.add(item);
        }
    }
}

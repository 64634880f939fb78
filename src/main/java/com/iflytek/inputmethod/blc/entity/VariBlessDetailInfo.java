package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * The blessing cards of a category.
 */
public class VariBlessDetailInfo extends BasicInfo {

    private ArrayList<VariBlessDetailItem> mDetailItems;

    public ArrayList<VariBlessDetailItem> getDetailItems() {
        // Returns the stored list itself. Null until setDetailItems is called.
        return mDetailItems;
    }

    public void setDetailItems(ArrayList<VariBlessDetailItem> detailItems) {
        mDetailItems = detailItems;
    }
}

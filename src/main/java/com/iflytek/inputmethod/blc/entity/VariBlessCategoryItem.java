package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * A blessing card category with the cards loaded so far.
 */
public class VariBlessCategoryItem {
    public String mId;
    public String mName;
    public ArrayList<VariBlessDetailItem> mItems;
    /**
     * The three-argument constructor leaves mItems null and isFinish false.
     */
    public boolean isFinish;
    public String mDesc;

    public VariBlessCategoryItem() {
    }

    public VariBlessCategoryItem(String id, String name, String desc) {
        mId = id;
        mName = name;
        mDesc = desc;
    }
}

package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * (短信分类信息) <br>
 */
public class SmsCategoryInfo extends BasicInfo {
    
    /**
     * A fixed category id kept as a string.
     */
    public static final String SMS_CATEGORY_ID = "9899";
    
    /**
     * Public, so it can be read or replaced without going through the getter and setter.
     */
    public ArrayList<SmsCategoryItem> mSmsCategoryItems;
    
    
    /**
     * Returns null until a list is set or an item is added.
     */
    public ArrayList<SmsCategoryItem> getSmsCategoryItems() {
        return mSmsCategoryItems;
    }

    public void setSmsCategoryItems(ArrayList<SmsCategoryItem> mSmsCategoryItems) {
        this.mSmsCategoryItems = mSmsCategoryItems;
    }
    
    /**
     * 添加一个item
     * @param item
     */
    public void addSmsCategoryItem(SmsCategoryItem item) {
        // Created on first add. Null items are stored as given, unlike the recommend lists.
        if (null == mSmsCategoryItems) {
            mSmsCategoryItems = new ArrayList<SmsCategoryItem>();
        }
        mSmsCategoryItems.add(item);
    }
}

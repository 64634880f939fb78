/*
 * Holds a list of SmsCategoryItem as BasicInfo. addSmsCategoryItem creates the list on its first
 * call and appends items without filtering out null, while setSmsCategoryItems replaces the list
 * reference outright.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

/**
 * (短信分类信息) <br>
 */
public class SmsCategoryInfo extends BasicInfo {
    
    /**
     * The category code is a string constant, so compare it with equals.
     */
    public static final String SMS_CATEGORY_ID = "9899";
    
    private ArrayList<SmsCategoryItem> smsCategoryItems;
    
    
    public ArrayList<SmsCategoryItem> getSmsCategoryItems() {
        return smsCategoryItems;
    }

    public void setSmsCategoryItems(ArrayList<SmsCategoryItem> smsCategoryItems) {
        this.smsCategoryItems = smsCategoryItems;
    }
    
    /**
     * 添加一个item
     * @param item
     */
    public void addSmsCategoryItem(SmsCategoryItem item) {
        // Lazy creation means getSmsCategoryItems returns null until the first add or set.
        if (null == smsCategoryItems) {
            smsCategoryItems = new ArrayList<SmsCategoryItem>();
        }
        smsCategoryItems.add(item);
    }
}

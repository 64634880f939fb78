package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * 推荐分类信息
 */
public class RecommendClassInfo extends StatInfo {
    
    /** 时间 */
    private String time;
    
    /** 分类信息 */
    private ArrayList<RecommendClassItem> recommendClassItems;

    /**
     * Kept as given, with no parsing.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Null until the first non-null item is added, and no setter replaces the list.
     */
    public ArrayList<RecommendClassItem> getRecommendClassItems() {
        return recommendClassItems;
    }

    /**
     * 添加分类项，忽略null
     * @param item
     */
    public void addRecommendClassItem(RecommendClassItem item) {
        // Null items are dropped, so the list never holds null. It stays null until the first
        // non-null add.
        if (null != item) {
            if (null == recommendClassItems) {
                recommendClassItems = new ArrayList<RecommendClassItem>();
            }
            recommendClassItems.add(item);
        }
    }
    
}

/*
 * Stat info holding a time string, a count and a lazily created list of RecommendItem.
 * addRecommendItem ignores null items and creates the list on first use. The count is stored on
 * its own and is not derived from the list size or checked against it.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

/**
 * 推荐信息 <br>
 */
public class RecommendInfo extends StatInfo {

    public static final int TYPE_AD = 1;

    private String time;

    private int count;

    private ArrayList<RecommendItem> recommendItems;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<RecommendItem> getRecommendItems() {
        // Returns null until a non-null item has been added.
        return recommendItems;
    }

    /**
     * Null items are dropped; any other item is appended in call order.
     */
    public void addRecommendItem(RecommendItem item) {
        if (null != item) {
            if (null == recommendItems) {
                recommendItems = new ArrayList<RecommendItem>();
            }
            recommendItems.add(item);
        }
    }

}

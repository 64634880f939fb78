/*
 * Collects expression-pack items together with a count field, on top of BasicInfo. The count is
 * set separately and is not tied to the size of the list, so the two can disagree.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

/**
 * 网络表情包集合
 */
public class NetExpressionInfo extends BasicInfo {

    private int count; // 总个数

    private ArrayList<NetExpressionInfoItem> netExpressionInfoItems;

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public ArrayList<NetExpressionInfoItem> getNetExpressionInfoItems() {
        return netExpressionInfoItems;
    }

    public void setNetExpressionInfoItems(
            ArrayList<NetExpressionInfoItem> netExpressionInfoItems) {
        this.netExpressionInfoItems = netExpressionInfoItems;
    }

    /**
     * Skips null items and creates the list on first use; until then getNetExpressionInfoItems
     * returns null.
     */
    public void addNetExpressionInfoItem(NetExpressionInfoItem item) {
        if (item != null) {
            if (netExpressionInfoItems == null) {
                netExpressionInfoItems = new ArrayList<NetExpressionInfoItem>();
            }
            netExpressionInfoItems.add(item);
        }
    }

}

package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * (运营管理数据) <br>
 */
public class OperationData extends BasicInfo {

    /**
     * Null until set or first added, so use getSize and getItem for null-free access.
     */
    private ArrayList<OperationDataItem> operationDataItems;
    

    /**
     * Kept as given, with no parsing.
     */
    private String time;

    public ArrayList<OperationDataItem> getOperationDataItems() {
        return operationDataItems;
    }

    /**
     * A null list sets getSize back to 0 and makes getItem return null for every non-negative
     * index.
     */
    public void setOperationDataItems(
            ArrayList<OperationDataItem> operationDataItems) {
        this.operationDataItems = operationDataItems;
    }
    
    /**
     * Creates the list on first add. Null items are accepted and stored.
     */
    public void addOpertionDataItem(OperationDataItem item) {
        if (null == this.operationDataItems) {
            this.operationDataItems = new ArrayList<OperationDataItem>();
        }
        this.operationDataItems.add(item);
    }
    
    /**
     * A list that was never created counts as size 0.
     */
    public int getSize() {
        return null == operationDataItems ? 0 : operationDataItems.size();
    }
    
    /**
     * Returns null for an index past the end. Only the upper bound is checked, so a negative index
     * reaches ArrayList.get and throws.
     */
    public OperationDataItem getItem(int index) {
        if (index < getSize()) {
            // When the list is null getSize returns 0, so a non-negative index never gets this
            // far.
            return operationDataItems.get(index);
        }
        return null;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

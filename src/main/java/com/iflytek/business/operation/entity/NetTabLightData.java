/*
 * Holds a timestamp string and a list of NetTabLightDataItem entries on top of BasicInfo.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class NetTabLightData extends BasicInfo {

    /**
     * Separate from each item's own timeStamp; nothing here keeps the two in step.
     */
    private String timeStamp;

    private ArrayList<NetTabLightDataItem> netTabLightItems;

    public ArrayList<NetTabLightDataItem> getNetTabLightItems() {
        return netTabLightItems;
    }

    public void setNetTabLightItems(
            ArrayList<NetTabLightDataItem> netTabLightItems) {
        this.netTabLightItems = netTabLightItems;
    }

    /**
     * Ignores null items and creates the list lazily, so the getter returns null until a non-null
     * item is added or the setter runs.
     */
    public void addNetTabLightItem(NetTabLightDataItem item) {
        if (item != null) {
            if (netTabLightItems == null) {
                netTabLightItems = new ArrayList<NetTabLightDataItem>();
            }
            netTabLightItems.add(item);
        }
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String value) {
        timeStamp = value;
    }
}

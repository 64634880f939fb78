/*
 * Groups a list of HotWordDetailsInfoItem entries with a time string and an update description, on
 * top of StatInfo. The list starts null and is created lazily by addHotWordDetailsInfoItem, so
 * callers of the getter must handle null when nothing has been added or set.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class HotWordDetailsInfo extends StatInfo {

    private String time;

    private String updateDes;

    private ArrayList<HotWordDetailsInfoItem> hotWordDetailsInfoItems;

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        time = value;
    }

    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    public String getUpdateDes() {
        return updateDes;
    }

    public ArrayList<HotWordDetailsInfoItem> getHotWordDetailsInfoItems() {
        return hotWordDetailsInfoItems;
    }

    public void setHotWordDetailsInfoItems(ArrayList<HotWordDetailsInfoItem> hotWordDetailsInfoItems) {
        this.hotWordDetailsInfoItems = hotWordDetailsInfoItems;
    }

    /**
     * Skips null items, so this path never adds a null entry; the setter can still replace the
     * whole list, even with null.
     */
    public void addHotWordDetailsInfoItem(HotWordDetailsInfoItem item) {
        if (item != null) {
            if (hotWordDetailsInfoItems == null) {
                hotWordDetailsInfoItems = new ArrayList<HotWordDetailsInfoItem>();
            }
            hotWordDetailsInfoItems.add(item);
        }
    }
}

/*
 * Holds a dictionary count and a list of NetworkClassDictInfoItem entries on top of StatInfo.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class NetworkClassDictsInfo extends StatInfo {

    private int total;// 词库总数目

    private ArrayList<NetworkClassDictInfoItem> dictInfoList; // 词库信息列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int value) {
        total = value;
    }

    public ArrayList<NetworkClassDictInfoItem> getDictInfoList() {
        return dictInfoList;
    }

    /**
     * Skips null items and creates the list on first use. The class has no list setter, so this
     * method is the only way to fill it.
     */
    public void addDictInfo(NetworkClassDictInfoItem item) {
        if (item != null) {
            if (dictInfoList == null) {
                dictInfoList = new ArrayList<NetworkClassDictInfoItem>();
            }
            dictInfoList.add(item);
        }
    }
}

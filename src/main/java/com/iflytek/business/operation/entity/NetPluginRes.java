/*
 * Holds a total count and a list of NetPluginSummary entries on top of BasicInfo. The total is
 * stored separately and is not updated when entries are added.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class NetPluginRes extends BasicInfo {

    private int total;

    private ArrayList<NetPluginSummary> netPluginInfos;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Creates the list on the first call. No null check is made, so a null summary is stored in
     * the list as given.
     */
    public void addPluginInfo(NetPluginSummary netPluginSummary) {
        if (netPluginInfos == null) {
            netPluginInfos = new ArrayList<NetPluginSummary>();
        }
        netPluginInfos.add(netPluginSummary);
    }

    public void setNetPluginInfos(ArrayList<NetPluginSummary> netPluginInfos) {
        this.netPluginInfos = netPluginInfos;
    }

    public ArrayList<NetPluginSummary> getNetPluginInfos() {
        return netPluginInfos;
    }
}

package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * Plugin list reply: the reported mTotal plus the summaries received.
 */
public class NetPluginRes extends StatInfo {
    /**
     * Has no accessors; false until set.
     */
    public boolean mIsEnd;


    /**
     * The total the server reports; it can differ from the size of mPluginInfos.
     */
    public int mTotal;

    public ArrayList<NetPluginSummary> mPluginInfos;

    public void setTotal(int mTotal) {
        this.mTotal = mTotal;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Unlike the other add methods here, a null summary is added as an element rather than
     * skipped.
     */
    public void addPluginInfo(NetPluginSummary netPluginSummary) {
        if (mPluginInfos == null) {
            mPluginInfos = new ArrayList<NetPluginSummary>();
        }
        mPluginInfos.add(netPluginSummary);
    }

    /**
     * Stores the given list itself, and later adds append to it.
     */
    public void setNetPluginInfos(ArrayList<NetPluginSummary> mPluginInfos) {
        this.mPluginInfos = mPluginInfos;
    }

    public ArrayList<NetPluginSummary> getNetPluginInfos() {
        return mPluginInfos;
    }
}

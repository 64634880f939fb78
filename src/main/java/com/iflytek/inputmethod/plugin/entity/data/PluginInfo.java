/*
 * Parcelable bundle of a plugin's summary, interface and resource parts, with a check of the
 * summary's minimum app version against the running version code. writeToParcel and
 * PluginInfoCreator must handle the three parts in the same order.
 */
package com.iflytek.inputmethod.plugin.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.process.ProcessManager;

/**
 * 插件信息数据结构定义
 * 
 */
public class PluginInfo implements Parcelable
{
    PluginSummary    pluginSummary;
    PluginInterface  pluginInterface;
    PluginResource   pluginResource;

    public PluginInfo()
    {
        super();
    }

    public PluginInfo(PluginInfo pluginInfo)
    {
        // Only the summary is cloned; the interface and resource objects stay shared with the
        // source. The source must hold a non-null summary.
        this.pluginSummary = (PluginSummary) pluginInfo.getPluginSummary().clone();
        this.pluginInterface = pluginInfo.getPluginInterface();
        this.pluginResource = pluginInfo.getPluginResource();
    }

    public PluginSummary getPluginSummary()
    {
        return pluginSummary;
    }

    public void setPluginSummary(PluginSummary pluginSummary)
    {
        this.pluginSummary = pluginSummary;
    }

    public PluginInterface getPluginInterface()
    {

        return pluginInterface;
    }

    public void setPluginInterface(PluginInterface pluginInterface)
    {
        this.pluginInterface = pluginInterface;
    }

    public PluginResource getPluginResource()
    {
        return pluginResource;
    }

    public void setPluginResource(PluginResource pluginResource)
    {
        this.pluginResource = pluginResource;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // PluginInfoCreator reads the parts back in exactly this order: summary, interface,
        // resource.
        dest.writeParcelable(pluginSummary, flags);
        dest.writeParcelable(pluginInterface, flags);
        dest.writeParcelable(pluginResource, flags);
    }

    public static final Parcelable.Creator CREATOR = new PluginInfoCreator();

    /**
     * 检测插件是否可用于当前版本输入法
     */
    public boolean isVersionValid()
    {
        // Needs a summary to be set. For example, a minimum app version of 120 passes on a running
        // version code of 120 or above and fails on 119.
        if (pluginSummary.getMinAppVersion() <= ProcessManager.getInstance().getVersionCode())
        {
            return true;
        }
        return false;
    }

}

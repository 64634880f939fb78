/*
 * Rebuilds a PluginInfo from a Parcel by reading summary, interface and resource in the order
 * PluginInfo.writeToParcel wrote them. Each part is read with its own class's loader so the nested
 * Parcelable classes resolve.
 */
package com.iflytek.inputmethod.plugin.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PluginInfoCreator implements Parcelable.Creator
{
    @Override
    public final PluginInfo[] newArray(int size)
    {
        return new PluginInfo[size];
    }

    @Override
    public final PluginInfo createFromParcel(Parcel source)
    {
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo
                .setPluginSummary((PluginSummary) source.readParcelable(PluginSummary.class.getClassLoader()));
        pluginInfo.setPluginInterface((PluginInterface) source.readParcelable(PluginInterface.class
                .getClassLoader()));
        pluginInfo.setPluginResource((PluginResource) source.readParcelable(PluginResource.class
                .getClassLoader()));
        return pluginInfo;
    }
}

/*
 * Reads a PluginResource back from a Parcel, filling its package-access fields directly in the
 * order writeToParcel used: the three maps, then imeFilesPath, pluginInstallPath and
 * pluginEnablePath. The analysis flag is not read and stays false.
 */
package com.iflytek.inputmethod.plugin.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class PluginResourceCreator implements Parcelable.Creator
{
    @Override
    public final PluginResource[] newArray(int size)
    {
        return new PluginResource[size];
    }

    @Override
    public final PluginResource createFromParcel(Parcel source)
    {
        PluginResource pluginResource = new PluginResource();
        pluginResource.filesLibPath = source.readHashMap(HashMap.class.getClassLoader());
        pluginResource.sdCardResPath = source.readHashMap(HashMap.class.getClassLoader());
        pluginResource.filesResPath = source.readHashMap(HashMap.class.getClassLoader());
        pluginResource.imeFilesPath = source.readString();
        pluginResource.pluginInstallPath = source.readString();
        pluginResource.pluginEnablePath = source.readString();
        return pluginResource;
    }
}

/*
 * Parcelable.Creator for PluginSummary that hands reading to its Parcel constructor and allocates
 * typed arrays.
 */
package com.iflytek.inputmethod.plugin.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PluginSummaryCreator implements Parcelable.Creator
{
    @Override
    public final PluginSummary createFromParcel(Parcel source)
    {

        return new PluginSummary(source);
    }

    @Override
    public final PluginSummary[] newArray(int size)
    {

        return new PluginSummary[size];
    }
}

package com.iflytek.inputmethod.setting.skin.manager.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for NetSkinData.
 */
class NetSkinDataCreator implements Parcelable.Creator<NetSkinData> {

    @Override
    public NetSkinData createFromParcel(Parcel in) {
        return new NetSkinData(in);
    }

    @Override
    public NetSkinData[] newArray(int size) {
        return new NetSkinData[size];
    }
}

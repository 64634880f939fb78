package com.iflytek.inputmethod.setting.skin.manager.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for BaseSkinData.
 */
class BaseSkinDataCreator implements Parcelable.Creator<BaseSkinData> {

    @Override
    public BaseSkinData createFromParcel(Parcel in) {
        return new BaseSkinData(in);
    }

    @Override
    public BaseSkinData[] newArray(int size) {
        return new BaseSkinData[size];
    }
}

package com.iflytek.inputmethod.setting.skin.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for SkinInformation.
 */
class SkinInformationCreator implements Parcelable.Creator<SkinInformation> {

    @Override
    public SkinInformation createFromParcel(Parcel in) {
        return new SkinInformation(in);
    }

    @Override
    public SkinInformation[] newArray(int size) {
        return new SkinInformation[size];
    }
}

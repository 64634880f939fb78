package com.iflytek.inputmethod.setting.skin.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ThemeInformation.
 */
class ThemeInformationCreator implements Parcelable.Creator<ThemeInformation> {

    @Override
    public ThemeInformation createFromParcel(Parcel in) {
        return new ThemeInformation(in);
    }

    @Override
    public ThemeInformation[] newArray(int size) {
        return new ThemeInformation[size];
    }
}

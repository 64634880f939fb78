package com.iflytek.inputmethod.setting.skin.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ClassThemeInfomation.
 */
class ClassThemeInfomationCreator implements Parcelable.Creator<ClassThemeInfomation> {

    @Override
    public ClassThemeInfomation createFromParcel(Parcel in) {
        return new ClassThemeInfomation(in);
    }

    @Override
    public ClassThemeInfomation[] newArray(int size) {
        return new ClassThemeInfomation[size];
    }
}

package com.iflytek.inputmethod.depend.input.skin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.SettingThemeDataCreator;

/**
 * A local theme as listed on the skin settings page.
 */
public class SettingThemeData extends LocalSkinData {

    public static final Parcelable.Creator<SettingThemeData> CREATOR = new SettingThemeDataCreator();

    public SettingThemeData() {
    }

    public SettingThemeData(ThemeInfo info, String packagePath, int type) {
        super(info, packagePath, type);
    }

    /**
     * Adds no fields, so the parcel layout is exactly that of LocalSkinData.
     */
    public SettingThemeData(Parcel in) {
        super(in);
    }
}

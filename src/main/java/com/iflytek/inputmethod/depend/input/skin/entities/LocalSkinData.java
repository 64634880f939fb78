package com.iflytek.inputmethod.depend.input.skin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.LocalSkinDataCreator;

/**
 * A skin present on the device: the base data plus where its package lies, its theme protocol
 * and whether it brings its own keyboard layout.
 */
public class LocalSkinData extends BaseSkinData {

    public static final Parcelable.Creator<LocalSkinData> CREATOR = new LocalSkinDataCreator();

    private String mPackagePath;
    private float mProtocalVersion;
    private boolean mSupportLayout;

    public LocalSkinData() {
    }

    /**
     * Takes id, name, author, versions and layout support from the theme's info.
     */
    public LocalSkinData(ThemeInfo info, String packagePath, int type) {
        // With a null info, id, name, author and versions keep their defaults. Only the path and
        // type are set.
        if (info != null) {
            setId(info.getThemeID());
            setName(info.getThemeName());
            setAuthor(info.getAuthorName());
            setVersion(info.getThemeVersion());
            setDynamicType(info.getDynamic());
            mProtocalVersion = info.getProtocalVersion();
            mSupportLayout = info.isSupporInnertLayout();
        }
        mPackagePath = packagePath;
        setType(type);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public LocalSkinData(Parcel in) {
        // Base fields come first on both sides, so the read order must keep matching
        // writeToParcel.
        super(in);
        mPackagePath = in.readString();
        mProtocalVersion = in.readFloat();
        // The flag travels as an int. Any nonzero value reads as true.
        mSupportLayout = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mPackagePath);
        dest.writeFloat(mProtocalVersion);
        dest.writeInt(mSupportLayout ? 1 : 0);
    }

    public String getPackagePath() {
        return mPackagePath;
    }

    public void setPackagePath(String packagePath) {
        mPackagePath = packagePath;
    }

    public float getProtocalVersion() {
        return mProtocalVersion;
    }

    public boolean isSupportLayout() {
        return mSupportLayout;
    }
}

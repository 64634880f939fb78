package com.iflytek.inputmethod.depend.input.font.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.LocalFontItemCreator;

/**
 * A font installed on the device, as read from its package's info file by LocalFontItemParser:
 * id, name, ttf file, preview, price, source, flags and the path of the installed package.
 * Parcelable so font lists can travel through the font binder callbacks.
 */
public class LocalFontItem implements Parcelable {

    /**
     * The creator must read the fields in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<LocalFontItem> CREATOR = new LocalFontItemCreator();

    private String mId;
    private String mName;
    private String mTtfFileName;
    private String mPreviewName;
    private String mSource;
    private String mPackagePath;
    private float mPrice;
    private float mVersion;
    private boolean mIsColorFont;
    private boolean mIsCustomFont;
    private long mInstallTime;

    /**
     * All fields keep their defaults: strings null, price, version and install time 0, and both
     * flags false.
     */
    public LocalFontItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public LocalFontItem(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mTtfFileName = in.readString();
        mPreviewName = in.readString();
        mSource = in.readString();
        mPackagePath = in.readString();
        mPrice = in.readFloat();
        mVersion = in.readFloat();
        // Booleans travel as ints, 1 or 0, and any nonzero value reads as true.
        mIsColorFont = in.readInt() != 0;
        mIsCustomFont = in.readInt() != 0;
        mInstallTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mTtfFileName);
        dest.writeString(mPreviewName);
        dest.writeString(mSource);
        dest.writeString(mPackagePath);
        dest.writeFloat(mPrice);
        dest.writeFloat(mVersion);
        dest.writeInt(mIsColorFont ? 1 : 0);
        dest.writeInt(mIsCustomFont ? 1 : 0);
        dest.writeLong(mInstallTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTtfFileName() {
        return mTtfFileName;
    }

    public void setTtfFileName(String ttfFileName) {
        mTtfFileName = ttfFileName;
    }

    public String getPreviewName() {
        return mPreviewName;
    }

    public void setPreviewName(String previewName) {
        mPreviewName = previewName;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    /**
     * Path of the installed font package; setting it also stamps the install time from the
     * package file, which InstallTimeComparator sorts by.
     */
    public String getPackagePath() {
        return mPackagePath;
    }

    public void setPackagePath(String packagePath) {
        // A null path leaves the previous install time. lastModified returns 0 for a missing file,
        // so such a font gets install time 0.
        mPackagePath = packagePath;
        if (packagePath != null) {
            mInstallTime = new java.io.File(packagePath).lastModified();
        }
    }

    public float getPrice() {
        return mPrice;
    }

    public void setPrice(float price) {
        mPrice = price;
    }

    public float getVersion() {
        return mVersion;
    }

    public void setVersion(float version) {
        mVersion = version;
    }

    public boolean isColorFont() {
        return mIsColorFont;
    }

    public void setIsColorFont(boolean isColorFont) {
        mIsColorFont = isColorFont;
    }

    public boolean isCustomFont() {
        return mIsCustomFont;
    }

    public void setIsCustomFont(boolean isCustomFont) {
        mIsCustomFont = isCustomFont;
    }

    /**
     * There is no setter. The time changes only through setPackagePath or when the item is read
     * from a Parcel.
     */
    public long getInstallTime() {
        return mInstallTime;
    }
}

package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpAppInfoCreator;

/**
 * An app of the update list: ids, texts, the package to fetch, its version and its local state.
 */
public class AppUpAppInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpAppInfoCreator();

    public String mClientId;
    public String mTitle;
    public String mDesc;
    public String mPkgName;
    public String mVersionCode;
    public String mLinkurl;
    public String mBackupLinkUrl;
    public int mAppType;
    public int mStatus;

    public AppUpAppInfo() {
    }

    /**
     * Reads in writeToParcel's order. AppUpAppAdInfo reads these fields first through super(in),
     * so a change here shifts its fields too.
     */
    public AppUpAppInfo(Parcel in) {
        mClientId = in.readString();
        mTitle = in.readString();
        mDesc = in.readString();
        mPkgName = in.readString();
        mVersionCode = in.readString();
        mLinkurl = in.readString();
        mBackupLinkUrl = in.readString();
        // The two ints come after all the strings. Moving them on one side only misreads both.
        mAppType = in.readInt();
        mStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClientId);
        dest.writeString(mTitle);
        dest.writeString(mDesc);
        dest.writeString(mPkgName);
        dest.writeString(mVersionCode);
        dest.writeString(mLinkurl);
        dest.writeString(mBackupLinkUrl);
        dest.writeInt(mAppType);
        dest.writeInt(mStatus);
    }
}

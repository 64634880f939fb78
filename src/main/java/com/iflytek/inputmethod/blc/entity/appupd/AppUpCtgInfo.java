package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpCtgInfoCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of apps to update: texts, logo, button and its apps.
 */
public class AppUpCtgInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpCtgInfoCreator();

    public int mCtgId;
    public String mCtgName;
    public String mTitle;
    public String mDesc;
    public String mLogoUrl;
    public String mBtnText;
    public List<AppUpAppInfo> mAppInfos;

    public AppUpCtgInfo() {
    }

    public AppUpCtgInfo(Parcel in) {
        mCtgId = in.readInt();
        mCtgName = in.readString();
        mTitle = in.readString();
        mDesc = in.readString();
        mLogoUrl = in.readString();
        mBtnText = in.readString();
        // Written with writeTypedList and read back with AppUpAppInfo.CREATOR. A null list on the
        // writing side comes back as an empty list, so mAppInfos is non-null after unparcelling.
        mAppInfos = new ArrayList<AppUpAppInfo>();
        in.readTypedList(mAppInfos, AppUpAppInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCtgId);
        dest.writeString(mCtgName);
        dest.writeString(mTitle);
        dest.writeString(mDesc);
        dest.writeString(mLogoUrl);
        dest.writeString(mBtnText);
        // Written last, matching the last read in the Parcel constructor.
        dest.writeTypedList(mAppInfos);
    }
}

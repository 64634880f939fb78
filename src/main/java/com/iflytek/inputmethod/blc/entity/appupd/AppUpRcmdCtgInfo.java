package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.AppUpRcmdCtgInfoCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of recommended apps, with the ad slot its ads come from.
 */
public class AppUpRcmdCtgInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpRcmdCtgInfoCreator();

    public int mCtgId;
    public String mCtgName;
    public String mSlotId;
    public List<AppUpAppInfo> mAppInfos;
    public List<AppUpAppAdInfo> mAppAdInfos;

    public AppUpRcmdCtgInfo() {
    }

    public AppUpRcmdCtgInfo(Parcel in) {
        mCtgId = in.readInt();
        mCtgName = in.readString();
        mSlotId = in.readString();
        // Both lists are read with their own creators, in writeToParcel's order. After
        // unparcelling neither is null, so needRreqAppAd depends only on the slot and emptiness.
        mAppInfos = new ArrayList<AppUpAppInfo>();
        in.readTypedList(mAppInfos, AppUpAppInfo.CREATOR);
        mAppAdInfos = new ArrayList<AppUpAppAdInfo>();
        in.readTypedList(mAppAdInfos, AppUpAppAdInfo.CREATOR);
    }

    /** Ads are asked for when the category names an ad slot and holds no ads yet. */
    public boolean needRreqAppAd() {
        // A null or empty slot never asks. A slot with an empty ad list asks, just as with a null
        // list.
        return !TextUtils.isEmpty(mSlotId) && (mAppAdInfos == null || mAppAdInfos.isEmpty());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCtgId);
        dest.writeString(mCtgName);
        dest.writeString(mSlotId);
        dest.writeTypedList(mAppInfos);
        dest.writeTypedList(mAppAdInfos);
    }
}

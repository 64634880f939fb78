package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpInfoCreator;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app update reply: the categories of apps to update, the recommended ones, and when and how often the prompt shows.
 */
public class AppUpInfo extends BasicInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpInfoCreator();

    public int mShowType;
    public int mShowCase;
    public int mShowTimes;
    public List<AppUpShowPeriod> mShowPeriods;
    public List<AppUpCtgInfo> mCtgInfos;
    public List<AppUpRcmdCtgInfo> mRcmdCtgInfos;

    public AppUpInfo() {
    }

    /** A copy of info; the lists are new lists holding the same items. */
    public AppUpInfo(AppUpInfo info) {
        // The head fields are copied, but mResponseData is not.
        mType = info.mType;
        mRequestId = info.mRequestId;
        mSuccessful = info.mSuccessful;
        mStatusCode = info.mStatusCode;
        mDesc = info.mDesc;
        mShowType = info.mShowType;
        mShowCase = info.mShowCase;
        mShowTimes = info.mShowTimes;
        // Null lists stay null in the copy, while the Parcel constructor always yields empty
        // lists.
        mShowPeriods = info.mShowPeriods == null ? null : new ArrayList<AppUpShowPeriod>(info.mShowPeriods);
        mCtgInfos = info.mCtgInfos == null ? null : new ArrayList<AppUpCtgInfo>(info.mCtgInfos);
        mRcmdCtgInfos = info.mRcmdCtgInfos == null ? null : new ArrayList<AppUpRcmdCtgInfo>(info.mRcmdCtgInfos);
    }

    /**
     * The head is read as in the other replies: type, request id, success flag, status, desc. The
     * three lists then follow in writeToParcel's order: periods, categories, recommended
     * categories.
     */
    public AppUpInfo(Parcel in) {
        mType = in.readInt();
        mRequestId = in.readLong();
        mSuccessful = in.readInt() != 0;
        mStatusCode = in.readString();
        mDesc = in.readString();
        mShowType = in.readInt();
        mShowCase = in.readInt();
        mShowTimes = in.readInt();
        // Each list is non-null after this, even when it was written as null.
        mShowPeriods = new ArrayList<AppUpShowPeriod>();
        in.readTypedList(mShowPeriods, AppUpShowPeriod.CREATOR);
        mCtgInfos = new ArrayList<AppUpCtgInfo>();
        in.readTypedList(mCtgInfos, AppUpCtgInfo.CREATOR);
        mRcmdCtgInfos = new ArrayList<AppUpRcmdCtgInfo>();
        in.readTypedList(mRcmdCtgInfos, AppUpRcmdCtgInfo.CREATOR);
    }

    /** No category to update and none recommended. */
    public boolean isEmpty() {
        // Show periods and show fields do not count: a reply with periods but no categories is
        // still empty.
        return (mCtgInfos == null || mCtgInfos.isEmpty()) && (mRcmdCtgInfos == null || mRcmdCtgInfos.isEmpty());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeLong(mRequestId);
        dest.writeInt(mSuccessful ? 1 : 0);
        dest.writeString(mStatusCode);
        dest.writeString(mDesc);
        dest.writeInt(mShowType);
        dest.writeInt(mShowCase);
        dest.writeInt(mShowTimes);
        // Lists are written in this order and must be read back in the same order.
        dest.writeTypedList(mShowPeriods);
        dest.writeTypedList(mCtgInfos);
        dest.writeTypedList(mRcmdCtgInfos);
    }
}

package com.iflytek.inputmethod.depend.lck;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The lock-screen card plan the search suggestion keeps for the lock screen: plan id, action with
 * its parameters, and when it may be shown. An empty info has plan id 0.
 */
public class LckInfo implements Parcelable {

    public static final Parcelable.Creator<LckInfo> CREATOR = new Parcelable.Creator<LckInfo>() {
        @Override
        public LckInfo createFromParcel(Parcel source) {
            return new LckInfo(source);
        }

        @Override
        public LckInfo[] newArray(int size) {
            return new LckInfo[size];
        }
    };

    public int mPlanId;
    public int mAction;
    public String mActionParams;
    public long mStartTime;
    public long mEndTime;
    public long mShowTime;

    public LckInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same place in
     * both.
     */
    protected LckInfo(Parcel in) {
        mPlanId = in.readInt();
        mAction = in.readInt();
        // A null mActionParams survives the round trip, since writeString and readString carry
        // null through.
        mActionParams = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        mShowTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPlanId);
        dest.writeInt(mAction);
        dest.writeString(mActionParams);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        dest.writeLong(mShowTime);
    }
}

package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpShowPeriodCreator;

/**
 * A time span (start and end hour) in which the update prompt may show.
 */
public class AppUpShowPeriod implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpShowPeriodCreator();

    /**
     * Kept as the server's text. Nothing here parses or range-checks them, so an end before a
     * start passes through.
     */
    public String mStartTime;
    public String mEndTime;

    public AppUpShowPeriod() {
    }

    public AppUpShowPeriod(Parcel in) {
        mStartTime = in.readString();
        mEndTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStartTime);
        dest.writeString(mEndTime);
    }
}

package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ThesaurusPkgInfoCreator;

/**
 * Reply of the thesaurus-package check: the common head and the server time of the check.
 */
public class ThesaurusPkgInfo extends BasicInfo implements Parcelable {
    /** Server time of the check, in the form the next request sends back. */
    public String mTimestamp;

    public static final Parcelable.Creator<ThesaurusPkgInfo> CREATOR = new ThesaurusPkgInfoCreator();

    public ThesaurusPkgInfo() {
    }

    /** Reads the head fields and the timestamp in the order writeToParcel writes them. */
    public ThesaurusPkgInfo(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them. A field added or moved on
        // only one side shifts every later read.
        mType = in.readInt();
        mRequestId = in.readLong();
        mSuccessful = in.readInt() != 0;
        mStatusCode = in.readString();
        mDesc = in.readString();
        mTimestamp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeLong(mRequestId);
        // The flag travels as an int, and any nonzero value reads back as true.
        dest.writeInt(mSuccessful ? 1 : 0);
        dest.writeString(mStatusCode);
        dest.writeString(mDesc);
        dest.writeString(mTimestamp);
    }

    @Override
    public String toString() {
        return "ThesaurusPkgInfo{successful=" + mSuccessful + ", timestamp=" + mTimestamp + "}";
    }
}

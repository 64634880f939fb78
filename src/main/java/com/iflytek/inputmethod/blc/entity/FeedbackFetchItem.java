/*
 * Holds one feedback entry and its reply as six strings and parcels them. The reading constructor
 * and writeToParcel must list the strings in the same order, because the parcel stores no field
 * names.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.FeedbackFetchItemCreator;

public class FeedbackFetchItem implements Parcelable {
    public String mFeedbackId;
    public String mFeedbackTime;
    public String mFeedbackContent;
    public String mReplyTime;
    public String mReplyPerson;
    public String mReplyContent;

    public FeedbackFetchItem() {

    }

    public FeedbackFetchItem(Parcel in) {
        mFeedbackId = in.readString();
        mFeedbackTime = in.readString();
        mFeedbackContent = in.readString();
        mReplyTime = in.readString();
        mReplyPerson = in.readString();
        mReplyContent = in.readString();
    }

    public static final Parcelable.Creator<FeedbackFetchItem> CREATOR = new FeedbackFetchItemCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields round-trip as null rather than failing.
        dest.writeString(mFeedbackId);
        dest.writeString(mFeedbackTime);
        dest.writeString(mFeedbackContent);
        dest.writeString(mReplyTime);
        dest.writeString(mReplyPerson);
        dest.writeString(mReplyContent);
    }
}

package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.FeedbackFetchInfoCreator;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFetchInfo extends BasicInfo implements Parcelable {
    public List<FeedbackFetchItem> mFbFetchItems;

    public FeedbackFetchInfo() {

    }

    /**
     * Field order must match writeToParcel: type, request id, success flag, description, then
     * items.
     */
    public FeedbackFetchInfo(Parcel in) {
        mType = in.readInt();
        mRequestId = in.readLong();
        // The success flag travels as an int, where only 1 reads back as true.
        mSuccessful = (in.readInt() == 1) ? true : false;
        mDesc = in.readString();
        mFbFetchItems = new ArrayList<FeedbackFetchItem>();
        in.readTypedList(mFbFetchItems, FeedbackFetchItem.CREATOR);
    }

    public static final Parcelable.Creator<FeedbackFetchInfo> CREATOR = new FeedbackFetchInfoCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeLong(mRequestId);
        dest.writeInt(mSuccessful ? 1 : 0);
        dest.writeString(mDesc);
        // The reading constructor always reads a list count, so a null list is written as the
        // count -1, which it reads back as an empty list.
        if (mFbFetchItems != null) {
            dest.writeTypedList(mFbFetchItems);
        } else {
            dest.writeInt(-1);
        }
    }

}

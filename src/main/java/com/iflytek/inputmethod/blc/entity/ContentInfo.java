/*
 * Wraps a typed byte payload and its length for parceling, writing the type, the length and then
 * the bytes, and reading them back in that order.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ContentInfoCreator;

public class ContentInfo implements Parcelable {
    public int mType;
    public byte[] mData;
    public int mDataLength;

    public ContentInfo(int type, byte[] data) {
        mType = type;
        mData = data;
        // data must not be null; the length is taken once here and is the count the parcel
        // records.
        mDataLength = mData.length;
    }

    public ContentInfo(Parcel in) {
        mType = in.readInt();
        mDataLength = in.readInt();
        mData = new byte[mDataLength];
        in.readByteArray(mData);
    }

    public static final Parcelable.Creator<ContentInfo> CREATOR = new ContentInfoCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mDataLength);
        dest.writeByteArray(mData);
    }
}

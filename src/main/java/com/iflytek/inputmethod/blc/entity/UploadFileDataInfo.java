package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.UploadFileDataInfoCreator;

/**
 * A file sent with an upload request: the resource id it is stored under on the server, the kind
 * of data it holds, its local path and how many entries it contains.
 */
public class UploadFileDataInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new UploadFileDataInfoCreator();

    public int mResId;
    public int mDataType;
    public String mFilePath;
    public int mCount;

    public UploadFileDataInfo(int resId, int dataType, String filePath, int count) {
        mResId = resId;
        mDataType = dataType;
        mFilePath = filePath;
        mCount = count;
    }

    public UploadFileDataInfo(Parcel in) {
        // Fields are read in writeToParcel's order: resId, dataType, filePath, count. Changing one
        // side alone misreads every field after the change.
        mResId = in.readInt();
        mDataType = in.readInt();
        mFilePath = in.readString();
        mCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResId);
        dest.writeInt(mDataType);
        dest.writeString(mFilePath);
        dest.writeInt(mCount);
    }
}

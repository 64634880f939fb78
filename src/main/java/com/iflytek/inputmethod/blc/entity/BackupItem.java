/*
 * Carries one backup record (type, resource count, byte total, resource id list and last-upload
 * time) across processes as a Parcelable. The reading constructor must consume fields in exactly
 * the order writeToParcel emits them: type, count, bytes, list size, list, time.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.BackupItemCreator;

import java.util.ArrayList;
import java.util.List;

public class BackupItem implements Parcelable {
    public String mLastUpTime;
    public int mResBytes;
    public int mResNum;
    public List<String> mResIdList;
    public int mType;

    public BackupItem() {
    }

    public BackupItem(Parcel in) {
        mType = in.readInt();
        mResNum = in.readInt();
        mResBytes = in.readInt();
        // A size of 0 skips the list, so a null list and an empty list both come back as null.
        final int size = in.readInt();
        if (size > 0) {
            mResIdList = new ArrayList<String>(size);
            in.readStringList(mResIdList);
        }
        mLastUpTime = in.readString();
    }

    public static final Parcelable.Creator<BackupItem> CREATOR = new BackupItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mResNum);
        dest.writeInt(mResBytes);
        if (mResIdList != null && mResIdList.size() > 0) {
            final int size = mResIdList.size();
            dest.writeInt(size);
            dest.writeStringList(mResIdList);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(mLastUpTime);
    }
}

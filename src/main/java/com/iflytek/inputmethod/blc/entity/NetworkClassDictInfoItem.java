/*
 * Parcelable dictionary entry from a network dictionary list, extending ClassDictInfo with a list
 * index and download URLs. Parceling appends the index and then the download URL after the
 * superclass fields, and the private Parcel constructor reads them back in that same order.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.NetworkClassDictInfoItemCreator;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

/**
 * The item class of dict list get data.
 *
 */
public class NetworkClassDictInfoItem extends ClassDictInfo {
    public static final Parcelable.Creator<NetworkClassDictInfoItem> CREATOR = new NetworkClassDictInfoItemCreator();
    /**
     * Index.
     */
    public int mIndex;
    /**
     * Down load url.
     */
    public String mDownloadUrl;

    /**
     * Backup down load url.
     */
    public String mBackupDownloadUrl;

    /**
     * The creator argument only selects this public overload, so the external creator can reach
     * the private Parcel constructor that does the reading.
     */
    public NetworkClassDictInfoItem(Parcel in, NetworkClassDictInfoItemCreator creator) {
        this(in);
    }

    /**
     * Constructor.
     */
    public NetworkClassDictInfoItem() {
        setState(32);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mIndex);
        dest.writeString(mDownloadUrl);
    }

    private NetworkClassDictInfoItem(Parcel in) {
        super(in);
        mIndex = in.readInt();
        mDownloadUrl = in.readString();
    }
}

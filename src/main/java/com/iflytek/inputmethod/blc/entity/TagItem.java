package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.TagItemCreator;

/**
 * A doutu tag.
 */
public class TagItem implements Parcelable {
    public String mId;
    public String mName;
    public String mSource;

    /**
     * The framework finds this field by the name CREATOR.
     */
    public static final Parcelable.Creator<TagItem> CREATOR = new TagItemCreator();

    public TagItem() {
    }

    /** Reads the three strings in the order writeToParcel writes them. */
    public TagItem(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: id, name, source. writeString and readString
        // carry null through.
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mSource);
    }
}

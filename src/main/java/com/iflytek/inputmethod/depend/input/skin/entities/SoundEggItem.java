package com.iflytek.inputmethod.depend.input.skin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.SoundEggItemCreator;

/**
 * One sound egg (彩蛋) of a music skin: typing the key word plays the sound file src.
 */
public class SoundEggItem implements Parcelable {

    public static final Parcelable.Creator<SoundEggItem> CREATOR = new SoundEggItemCreator();

    private String mKey;
    private String mSrc;

    /**
     * Both fields stay null until set.
     */
    public SoundEggItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SoundEggItem(Parcel in) {
        mKey = in.readString();
        mSrc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key before src, matching the Parcel constructor. Both are strings, so swapping the order
        // on one side gives no error and silently swaps them.
        dest.writeString(mKey);
        dest.writeString(mSrc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getSrc() {
        return mSrc;
    }

    public void setSrc(String src) {
        mSrc = src;
    }
}

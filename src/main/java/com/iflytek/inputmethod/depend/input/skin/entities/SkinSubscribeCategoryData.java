package com.iflytek.inputmethod.depend.input.skin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.SkinSubscribeCategoryDataCreator;

/**
 * A skin category the user can subscribe to: tag id, name, type and whether it is subscribed.
 */
public class SkinSubscribeCategoryData implements Parcelable {

    public static final Parcelable.Creator<SkinSubscribeCategoryData> CREATOR = new SkinSubscribeCategoryDataCreator();

    private String mTagid;
    private String mName;
    private int mType;
    private boolean mSubscribe;

    /**
     * Starts unsubscribed until setSubscribe is called.
     */
    public SkinSubscribeCategoryData(String tagid, String name, int type) {
        mTagid = tagid;
        mName = name;
        mType = type;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SkinSubscribeCategoryData(Parcel in) {
        mTagid = in.readString();
        mName = in.readString();
        mType = in.readInt();
        // Booleans travel as ints, so any nonzero value reads as true.
        mSubscribe = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written and read at the same position on both sides, or every later
        // field is misread.
        dest.writeString(mTagid);
        dest.writeString(mName);
        dest.writeInt(mType);
        dest.writeInt(mSubscribe ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTagid() {
        return mTagid;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public boolean hasSubscribe() {
        return mSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        mSubscribe = subscribe;
    }
}

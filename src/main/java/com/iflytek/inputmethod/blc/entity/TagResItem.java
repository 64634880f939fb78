package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.TagResItemCreator;

/**
 * A picture of a doutu tag.
 */
public class TagResItem implements Parcelable {

    private String mResId;
    private String mClientId;
    private String mImgUrl;
    private String mPreviewUrl;
    private String mSource;

    /**
     * Parcelable needs this static CREATOR field to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<TagResItem> CREATOR = new TagResItemCreator();

    /**
     * Empty constructor for filling the fields through the setters.
     */
    public TagResItem() {
    }

    /** Reads the five strings in the order writeToParcel writes them. */
    public TagResItem(Parcel in) {
        mResId = in.readString();
        mClientId = in.readString();
        mImgUrl = in.readString();
        mPreviewUrl = in.readString();
        mSource = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order the Parcel constructor reads. Parcel strings have no names, so a
        // swap shifts values into the wrong fields.
        dest.writeString(mResId);
        dest.writeString(mClientId);
        dest.writeString(mImgUrl);
        dest.writeString(mPreviewUrl);
        dest.writeString(mSource);
    }

    public String getResId() {
        return mResId;
    }

    public void setResId(String resId) {
        mResId = resId;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getPreviewUrl() {
        return mPreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        mPreviewUrl = previewUrl;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }
}

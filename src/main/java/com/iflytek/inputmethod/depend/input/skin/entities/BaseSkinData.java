package com.iflytek.inputmethod.depend.input.skin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.BaseSkinDataCreator;

/**
 * What every skin shown in the skin settings has: id, name, author, type, version, preview image
 * and the corner icons of its preview.
 */
public class BaseSkinData implements Parcelable {

    /**
     * The creator must read the fields in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<BaseSkinData> CREATOR = new BaseSkinDataCreator();

    private String mId;
    private String mName;
    private String mAuthor;
    private int mType;
    private float mVersion;
    private int mDynamicType;
    private String mImagePreviewSrcPath;
    private String mTopLeftIcon;
    private String mBottomLeftIconOne;
    private String mBottomLeftIconTwo;
    private String mBottomRightIconOne;
    private String mBottomRightIconTwo;

    /**
     * All fields keep their defaults: strings null, and type, version and dynamic type 0.
     */
    public BaseSkinData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public BaseSkinData(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mAuthor = in.readString();
        mType = in.readInt();
        mVersion = in.readFloat();
        mDynamicType = in.readInt();
        mImagePreviewSrcPath = in.readString();
        mTopLeftIcon = in.readString();
        mBottomLeftIconOne = in.readString();
        mBottomLeftIconTwo = in.readString();
        mBottomRightIconOne = in.readString();
        mBottomRightIconTwo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mAuthor);
        dest.writeInt(mType);
        dest.writeFloat(mVersion);
        dest.writeInt(mDynamicType);
        dest.writeString(mImagePreviewSrcPath);
        dest.writeString(mTopLeftIcon);
        dest.writeString(mBottomLeftIconOne);
        dest.writeString(mBottomLeftIconTwo);
        dest.writeString(mBottomRightIconOne);
        dest.writeString(mBottomRightIconTwo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public float getVersion() {
        return mVersion;
    }

    public void setVersion(float version) {
        mVersion = version;
    }

    public int getDynamicType() {
        return mDynamicType;
    }

    public void setDynamicType(int dynamicType) {
        mDynamicType = dynamicType;
    }

    public String getImagePreviewSrcPath() {
        return mImagePreviewSrcPath;
    }

    public void setImagePreviewSrcPath(String imagePreviewSrcPath) {
        mImagePreviewSrcPath = imagePreviewSrcPath;
    }

    public String getTopLeftIcon() {
        return mTopLeftIcon;
    }

    public void setTopLeftIcon(String topLeftIcon) {
        mTopLeftIcon = topLeftIcon;
    }

    public String getBottomLeftIconOne() {
        return mBottomLeftIconOne;
    }

    public String getBottomLeftIconTwo() {
        return mBottomLeftIconTwo;
    }

    /**
     * The two bottom-left icons can only be set together, so setting one means passing the other
     * again.
     */
    public void setBottomLeftIcon(String one, String two) {
        mBottomLeftIconOne = one;
        mBottomLeftIconTwo = two;
    }

    public String getBottomRightIconOne() {
        return mBottomRightIconOne;
    }

    public String getBottomRightIconTwo() {
        return mBottomRightIconTwo;
    }

    /**
     * The two bottom-right icons can only be set together, so setting one means passing the other
     * again.
     */
    public void setBottomRightIcon(String one, String two) {
        mBottomRightIconOne = one;
        mBottomRightIconTwo = two;
    }
}

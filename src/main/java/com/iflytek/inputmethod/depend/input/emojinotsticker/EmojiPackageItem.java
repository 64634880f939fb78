/*
 * Describes an emoji package: single-value metadata plus several array fields for its groups, and
 * it can travel in a Parcel. It is a plain bean: setters store the given references and getters
 * return them unchanged, so callers share the arrays with the item. writeToParcel and the Parcel
 * constructor must keep the same field order, including the null-friendly array calls.
 */
package com.iflytek.inputmethod.depend.input.emojinotsticker;

import android.os.Parcel;
import android.os.Parcelable;

import app.EmojiPackageItemCreator;

public class EmojiPackageItem implements Parcelable {

    private String mId;
    private String mAuthor;
    private float mVersion;
    private String mName;
    private String mDesc;
    private String mPath;
    /**
     * The five arrays are stored independently, and nothing in this class ties their lengths
     * together.
     */
    private String[] mGroups;
    private String[] mGroupNames;
    private int[] mType;
    private String[] mPreviews;
    private String[] mDescs;
    private boolean mIsAssets;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public boolean getIsAssets() {
        return mIsAssets;
    }

    public void setIsAsset(boolean isAssets) {
        this.mIsAssets = isAssets;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public float getVersion() {
        return mVersion;
    }

    public void setVersion(float mVersion) {
        this.mVersion = mVersion;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    /**
     * Returns the held array itself, not a copy, so changing its elements changes this item.
     */
    public String[] getGroups() {
        return mGroups;
    }

    public void setGroups(String[] mGroups) {
        this.mGroups = mGroups;
    }

    public String[] getGroupNames() {
        return mGroupNames;
    }

    public void setGroupNames(String[] mGroupNames) {
        this.mGroupNames = mGroupNames;
    }

    public int[] getType() {
        return mType;
    }

    public void setType(int[] mType) {
        this.mType = mType;
    }

    /**
     * Writes the same field as setGroupNames, so whichever of the two runs last determines the
     * stored names.
     */
    public void setNames(String[] names) {
        this.mGroupNames = names;
    }

    public String[] getPreviews() {
        return mPreviews;
    }

    public void setPreviews(String[] mPreviews) {
        this.mPreviews = mPreviews;
    }

    public String[] getDescriptions() {
        return mDescs;
    }

    public void setDescriptions(String[] mDescs) {
        this.mDescs = mDescs;
    }

    public static final Parcelable.Creator<EmojiPackageItem> CREATOR = new EmojiPackageItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public EmojiPackageItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mAuthor);
        dest.writeFloat(mVersion);
        dest.writeString(mName);
        dest.writeString(mDesc);
        dest.writeString(mPath);
        // writeStringArray accepts null, and createStringArray then returns null, so unset arrays
        // come back as null after the round trip; the int array behaves the same way.
        dest.writeStringArray(mGroups);
        dest.writeStringArray(mGroupNames);
        dest.writeIntArray(mType);
        dest.writeStringArray(mPreviews);
        dest.writeStringArray(mDescs);
        // The flag is written as an int and read back as true for any nonzero value, whereas
        // EmojiGroupItem uses bytes and treats only 1 as true.
        dest.writeInt(mIsAssets ? 1 : 0);
    }

    /**
     * Mirrors writeToParcel field by field; swapping any two reads would shift every value after
     * them.
     */
    public EmojiPackageItem(Parcel source) {
        mId = source.readString();
        mAuthor = source.readString();
        mVersion = source.readFloat();
        mName = source.readString();
        mDesc = source.readString();
        mPath = source.readString();
        mGroups = source.createStringArray();
        mGroupNames = source.createStringArray();
        mType = source.createIntArray();
        mPreviews = source.createStringArray();
        mDescs = source.createStringArray();
        mIsAssets = source.readInt() != 0;
    }
}

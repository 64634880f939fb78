package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.NetFontItemCreator;

/**
 * A font of the shop: ids, texts, images, the package (url, md5, size), version and price.
 */
public class NetFontItem implements Parcelable {

    private String mResId;
    private String mClientId;
    private String mName;
    private String mDescription;
    /**
     * The only array field; getImgUrl hands out this array itself, not a copy.
     */
    private String[] mImgUrl;
    private String mPreUrl;
    private String mLinkUrl;
    private String mFileCheck;
    /**
     * Size and download count are strings; version and price are floats.
     */
    private String mFileSize;
    private String mDownloadCount;
    private float mVersion;
    private float mPrice;
    private int mPriceType;
    private String mSource;

    /**
     * Parcelable requires a public static field named CREATOR to rebuild items from a parcel.
     */
    public static final Parcelable.Creator<NetFontItem> CREATOR = new NetFontItemCreator();

    /**
     * Leaves every field null or 0.
     */
    public NetFontItem() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public NetFontItem(Parcel in) {
        mResId = in.readString();
        mClientId = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        // createStringArray pairs with writeStringArray, which carries a null array through as
        // null.
        mImgUrl = in.createStringArray();
        mPreUrl = in.readString();
        mLinkUrl = in.readString();
        mFileCheck = in.readString();
        mFileSize = in.readString();
        mDownloadCount = in.readString();
        // Floats and the int are read with the types they were written with; reading one as
        // another misaligns every later field.
        mVersion = in.readFloat();
        mPrice = in.readFloat();
        mPriceType = in.readInt();
        mSource = in.readString();
    }

    @Override
    public int describeContents() {
        // 0, as no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; a field added in one place only shifts
        // every later field when read.
        dest.writeString(mResId);
        dest.writeString(mClientId);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeStringArray(mImgUrl);
        dest.writeString(mPreUrl);
        dest.writeString(mLinkUrl);
        dest.writeString(mFileCheck);
        dest.writeString(mFileSize);
        dest.writeString(mDownloadCount);
        dest.writeFloat(mVersion);
        dest.writeFloat(mPrice);
        dest.writeInt(mPriceType);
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

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String[] getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String[] imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getPreUrl() {
        return mPreUrl;
    }

    public void setPreUrl(String preUrl) {
        mPreUrl = preUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public String getFileCheck() {
        return mFileCheck;
    }

    public void setFileCheck(String fileCheck) {
        mFileCheck = fileCheck;
    }

    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String fileSize) {
        mFileSize = fileSize;
    }

    public String getDownloadCount() {
        return mDownloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        mDownloadCount = downloadCount;
    }

    public float getVersion() {
        return mVersion;
    }

    public void setVersion(float version) {
        mVersion = version;
    }

    public float getPrice() {
        return mPrice;
    }

    public void setPrice(float price) {
        mPrice = price;
    }

    public int getPriceType() {
        return mPriceType;
    }

    public void setPriceType(int priceType) {
        mPriceType = priceType;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }
}

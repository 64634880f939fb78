package com.iflytek.inputmethod.blc.entity;

/**
 * A font of the shop: ids, texts, images, the package (url, md5, size), version and price.
 */
public class NetFontItem {

    private String mResId;
    private String mClientId;
    private String mName;
    private String mDescription;
    private String[] mImgUrl;
    private String mPreUrl;
    private String mLinkUrl;
    private String mFileCheck;
    private String mFileSize;
    private String mDownloadCount;
    private float mVersion;
    private float mPrice;
    private int mPriceType;
    private String mSource;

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

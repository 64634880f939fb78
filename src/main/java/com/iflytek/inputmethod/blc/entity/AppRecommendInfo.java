package com.iflytek.inputmethod.blc.entity;

import java.io.Serializable;

/**
 * A recommended app: its ids, texts and images, the package to download (url, backup url,
 * md5, size) with the report urls of the download stages, and the local download state,
 * progress and file.
 */
public class AppRecommendInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one, and copies serialized before can no longer be read back.
     */
    private String mId;
    private String mTypeId;
    /**
     * The sort number is a string; compare it only after parsing, since as text "10" sorts before
     * "9".
     */
    private String mSortNo;
    private String mTitle;
    private String mDesc;
    private String mDetailDesc;
    /**
     * The download count is a long, unlike the string download count of NetFontItem.
     */
    private long mDownCount;
    private String mImgUrl;
    private String mLinkUrl;
    private String mBackupLinkUrl;
    private String mLogoUrl;
    private String mPkgName;
    /**
     * The size is a string too, so it cannot be summed or compared without parsing.
     */
    private String mPkgSize;
    private String mFileCheck;
    private String mSource;
    /**
     * Each stage keeps all of its report urls in a single string field.
     */
    private String mDownStartUrls;
    private String mDownSuccUrls;
    private String mInstallSuccUrls;
    /**
     * The file path, state and progress are local download state; they stay null or 0 until set,
     * including on a freshly built item.
     */
    private String mFilePath;
    private int mState;
    private int mProgress;
    /**
     * Stars is an int, 0 when unset.
     */
    private int mStars;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }

    public String getSortNo() {
        return mSortNo;
    }

    public void setSortNo(String sortNo) {
        mSortNo = sortNo;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getDetailDesc() {
        return mDetailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        mDetailDesc = detailDesc;
    }

    public long getDownCount() {
        return mDownCount;
    }

    public void setDownCount(long downCount) {
        mDownCount = downCount;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public String getBackupLinkUrl() {
        return mBackupLinkUrl;
    }

    public void setBackupLinkUrl(String backupLinkUrl) {
        mBackupLinkUrl = backupLinkUrl;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
    }

    public String getPkgSize() {
        return mPkgSize;
    }

    public void setPkgSize(String pkgSize) {
        mPkgSize = pkgSize;
    }

    public String getFileCheck() {
        return mFileCheck;
    }

    public void setFileCheck(String fileCheck) {
        mFileCheck = fileCheck;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public String getDownStartUrls() {
        return mDownStartUrls;
    }

    public void setDownStartUrls(String downStartUrls) {
        mDownStartUrls = downStartUrls;
    }

    public String getDownSuccUrls() {
        return mDownSuccUrls;
    }

    public void setDownSuccUrls(String downSuccUrls) {
        mDownSuccUrls = downSuccUrls;
    }

    public String getInstallSuccUrls() {
        return mInstallSuccUrls;
    }

    public void setInstallSuccUrls(String installSuccUrls) {
        mInstallSuccUrls = installSuccUrls;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public int getStars() {
        return mStars;
    }

    public void setStars(int stars) {
        mStars = stars;
    }
}

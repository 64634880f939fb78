package com.iflytek.inputmethod.depend.download.entity;

import com.iflytek.inputmethod.depend.download.constants.DownloadFlag;

/**
 * One download task as the download manager keeps it; DownloadObserverInfo is the copy handed to
 * observers.
 */
public class DownloadInfo {

    protected long mId;
    protected int mType;
    protected String mTitle;
    protected String mUrl;
    protected String mFilePath;
    protected String mFileName;
    protected String mSpecifiedPath;
    protected String mDesc;
    protected String mMimeType;
    /**
     * One of DownloadStatus.STATUS_*.
     */
    protected int mStatus;
    protected long mTotalBytes;
    /**
     * Public, so it can change without going through setCurrentBytes.
     */
    public long mCurrentBytes;
    /**
     * Read with STATUS_ERROR. With STATUS_INSTALLED, a non-zero code means the install failed.
     */
    protected int mErrorCode;
    protected String mErrorDetail;
    protected String mETag;
    protected int mRetryCnt;
    protected String mRedirectUrl;
    protected long mLastDownloadTime;
    /**
     * Holds DownloadFlag bits, which isRange and getSupportNetType read.
     */
    protected int mFlag;
    /**
     * May be null when the download was started with no extra.
     */
    protected DownloadExtraBundle mExtra;
    protected boolean mVisibility;

    /**
     * Fields start at zero, null and false. Status 0 is STATUS_WAITING and flag 0 is visible with
     * any network.
     */
    public DownloadInfo() {
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getSpecifiedPath() {
        return mSpecifiedPath;
    }

    public void setSpecifiedPath(String specifiedPath) {
        mSpecifiedPath = specifiedPath;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * The total size in bytes. updateDisplay passes it on as globalSize.
     */
    public long getTotleBytes() {
        return mTotalBytes;
    }

    public void setTotleBytes(long totalBytes) {
        mTotalBytes = totalBytes;
    }

    public long getCurrentBytes() {
        return mCurrentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        mCurrentBytes = currentBytes;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorDetail() {
        return mErrorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        mErrorDetail = errorDetail;
    }

    public String getETag() {
        return mETag;
    }

    public void setETag(String eTag) {
        mETag = eTag;
    }

    public int getRetryCnt() {
        return mRetryCnt;
    }

    public void setRetryCnt(int retryCnt) {
        mRetryCnt = retryCnt;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
    }

    public long getLastDownloadTime() {
        return mLastDownloadTime;
    }

    public void setLastDownloadTime(long lastDownloadTime) {
        mLastDownloadTime = lastDownloadTime;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public DownloadExtraBundle getExtra() {
        return mExtra;
    }

    public void setExtra(DownloadExtraBundle extra) {
        mExtra = extra;
    }

    public boolean isVisibility() {
        return mVisibility;
    }

    public void setVisibility(boolean visibility) {
        mVisibility = visibility;
    }

    /**
     * Whether the task resumes from the bytes already received (a bit of the flag).
     */
    public boolean isRange() {
        return DownloadFlag.isRange(mFlag);
    }

    /**
     * The network type the task may use, read off its flag.
     */
    public int getSupportNetType() {
        return DownloadFlag.getSupportNetType(mFlag);
    }
}

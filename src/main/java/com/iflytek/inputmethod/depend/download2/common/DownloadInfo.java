package com.iflytek.inputmethod.depend.download2.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * A request together with its state: status (see depend.download.entity.DownloadStatus), sizes,
 * error code, md5 and ETag of the saved file.
 */
public class DownloadInfo extends DownloadRequestInfo {

    /**
     * Status values are ordered: isDownloadSuccess counts every status from 4 upward as a
     * completed file, except 5 and 6.
     */
    public static final int STATUS_FINISHED = 4;

    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    private int mStatus;
    private long mTotalSize;
    private long mCurrentSize;
    private int mErrorCode;
    private String mMd5;
    private String mETag;

    /**
     * Takes url, save directory, type, flag and extras from the request but uses the save name
     * given here, not the request's. Sizes and error code start at 0; md5 and ETag start as null.
     */
    public DownloadInfo(@NonNull DownloadRequestInfo request, String saveName, int status) {
        super(request.getUrl(), request.getSaveDirPath(), saveName, request.getDownloadType(),
                request.getDownloadFlag(), request.getExtraBundle());
        mStatus = status;
    }

    /**
     * The base fields are read first, then these, in the order writeToParcel writes them. Changing
     * either order breaks unparcelling.
     */
    protected DownloadInfo(Parcel in) {
        super(in);
        mStatus = in.readInt();
        mTotalSize = in.readLong();
        mCurrentSize = in.readLong();
        mErrorCode = in.readInt();
        mMd5 = in.readString();
        mETag = in.readString();
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public long getCurrentSize() {
        return mCurrentSize;
    }

    /**
     * Both sizes are set together, with no check that currentSize stays within totalSize.
     */
    public void setProgress(long totalSize, long currentSize) {
        mTotalSize = totalSize;
        mCurrentSize = currentSize;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * The md5 of the saved file once verified; not the md5 the request asks for.
     */
    @Override
    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }

    public String getETag() {
        return mETag;
    }

    public void setETag(String eTag) {
        mETag = eTag;
    }

    /**
     * Whether the file was downloaded completely (finished, or installed afterwards).
     */
    public boolean isDownloadSuccess() {
        // For example, status 4 or 7 counts as success; 5, 6 and anything below 4 do not.
        return mStatus >= STATUS_FINISHED && mStatus != 5 && mStatus != 6;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mStatus);
        dest.writeLong(mTotalSize);
        dest.writeLong(mCurrentSize);
        dest.writeInt(mErrorCode);
        dest.writeString(mMd5);
        dest.writeString(mETag);
    }
}

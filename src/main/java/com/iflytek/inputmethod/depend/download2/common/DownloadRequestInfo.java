package com.iflytek.inputmethod.depend.download2.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * What to download and how: url, where to save it, the download type and flag (see DownloadFlag)
 * and extra information. Two requests are equal when their urls are.
 */
public class DownloadRequestInfo implements Parcelable {

    /** Extra key of the url tried when the first one fails. */
    public static final String EXTRA_BACKUP_URL = "backup_link_url";

    /** Extra key of the md5 the server gives for the file. */
    public static final String EXTRA_MD5 = "res_md5";

    public static final Parcelable.Creator<DownloadRequestInfo> CREATOR = new Parcelable.Creator<DownloadRequestInfo>() {
        @Override
        public DownloadRequestInfo createFromParcel(Parcel source) {
            return new DownloadRequestInfo(source);
        }

        @Override
        public DownloadRequestInfo[] newArray(int size) {
            return new DownloadRequestInfo[size];
        }
    };

    private final String mUrl;
    private final String mSaveDirPath;
    private final String mSaveName;
    private final int mDownloadType;
    private final int mDownloadFlag;
    private final DownloadExtraBundle mExtraBundle;

    /**
     * All fields are final, so a request never changes once built. saveName and extraBundle may be
     * null.
     */
    public DownloadRequestInfo(@NonNull String url, @NonNull String saveDirPath, @Nullable String saveName,
            int downloadType, int downloadFlag, @Nullable DownloadExtraBundle extraBundle) {
        mUrl = url;
        mSaveDirPath = saveDirPath;
        mSaveName = saveName;
        mDownloadType = downloadType;
        mDownloadFlag = downloadFlag;
        mExtraBundle = extraBundle;
    }

    /**
     * Reads in the order writeToParcel writes. DownloadInfo reads its own fields after these.
     */
    protected DownloadRequestInfo(Parcel in) {
        mUrl = in.readString();
        mSaveDirPath = in.readString();
        mSaveName = in.readString();
        mDownloadType = in.readInt();
        mDownloadFlag = in.readInt();
        // An int marker comes before the bundle: 0 means none, any other value means a bundle
        // follows. This must mirror writeToParcel.
        mExtraBundle = in.readInt() != 0 ? DownloadExtraBundle.CREATOR.createFromParcel(in) : null;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getSaveDirPath() {
        return mSaveDirPath;
    }

    public String getSaveName() {
        return mSaveName;
    }

    public int getDownloadType() {
        return mDownloadType;
    }

    public int getDownloadFlag() {
        return mDownloadFlag;
    }

    @Nullable
    public DownloadExtraBundle getExtraBundle() {
        return mExtraBundle;
    }

    @Nullable
    public String getBackupUrl() {
        // Null when there is no extra bundle or it holds no backup url.
        return mExtraBundle != null ? mExtraBundle.getString(EXTRA_BACKUP_URL) : null;
    }

    @Nullable
    public String getMd5() {
        return mExtraBundle != null ? mExtraBundle.getString(EXTRA_MD5) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeString(mSaveDirPath);
        dest.writeString(mSaveName);
        dest.writeInt(mDownloadType);
        dest.writeInt(mDownloadFlag);
        if (mExtraBundle != null) {
            dest.writeInt(1);
            mExtraBundle.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Only the url counts. Two requests for one url with different save paths, flags or extras
        // are equal. A DownloadInfo equals a plain request with the same url.
        return o instanceof DownloadRequestInfo && TextUtils.equals(mUrl, ((DownloadRequestInfo) o).mUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the url only, matching equals. A null url hashes to 0, and TextUtils.equals makes
        // two null urls equal.
        return mUrl != null ? mUrl.hashCode() : 0;
    }
}

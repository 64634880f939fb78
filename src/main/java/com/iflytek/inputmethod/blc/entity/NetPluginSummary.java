/*
 * Extends the plugin summary with network details (download and preview links, counts, sizes,
 * descriptions, lock settings) and builds it either from a protobuf PluginResItem or from a
 * Parcel. writeToParcel lets the superclass write its fields first and then appends this class's
 * own, and the Parcel constructor reads in the same order after super(in), so both lists must
 * change together.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.NetPluginSummaryCreator;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

public class NetPluginSummary extends PluginSummary {
    public static final int HOT_PLUGIN = 1;
    public static final int RECOMMOND_PLUGIN = 2;
    public static final int NEW_PLUGIN = 3;

    public int mIndex;
    public String mSize;
    public int mDownloadCount;
    public int mScore;
    public String mDownloadUrl;
    public String mIconLinkurl;
    public String mPreviewLinkurl;
    public int mAttritype;
    /**
     * mScore, mAttritype and the two attri times are not set by the protobuf constructor, so they
     * stay 0 unless assigned directly, yet they are always parceled.
     */
    public long mAttriStartTime;
    public long mAttriEndTime;
    public String mBasicDesc;
    public String mUpdateDesc;
    public String mUpTime;
    public String mShowVersion;
    public String mIsLock;
    public String mUnLockType;
    public int mApiLevel;
    public String mPackageName;

    public String mBackupDownloadUrl;

    public String mFileCheck;

    public static final String AUTO_INSTALL = "1";

    public NetPluginSummary() {
    }

    public NetPluginSummary(PluginProtos.PluginResItem pluginFormNet) {
        // Numeric strings from the protobuf go through ConvertUtils.parseInt with -1 as the
        // fallback argument, here and for download count, plugin type, API level and version.
        mIndex = ConvertUtils.parseInt(pluginFormNet.resId, -1);
        mPluginAuthor = pluginFormNet.author;
        mPluginDesc = pluginFormNet.desc;
        // autoInstall must be non-null because equalsIgnoreCase is called on it; only "1", in any
        // case, sets mIsAutoInstall true.
        mIsAutoInstall = pluginFormNet.autoInstall.equalsIgnoreCase(AUTO_INSTALL);
        mPluginId = pluginFormNet.clientId;
        mPluginName = pluginFormNet.name;
        mDownloadUrl = pluginFormNet.linkUrl;
        mBackupDownloadUrl = pluginFormNet.backupLinkUrl;
        if (Logging.isDebugLogging()) {
            Logging.i("backup", "Plugin backupLinkUrl = " + pluginFormNet.backupLinkUrl);
        }
        mDownloadCount = ConvertUtils.parseInt(pluginFormNet.downCount, -1);
        // Empty icon or preview URLs are not copied, leaving those fields null rather than empty.
        if (!TextUtils.isEmpty(pluginFormNet.imgUrl)) {
            mIconLinkurl = pluginFormNet.imgUrl;
        }
        if (!TextUtils.isEmpty(pluginFormNet.preUrl)) {
            mPreviewLinkurl = pluginFormNet.preUrl;
        }
        mShowVersion = pluginFormNet.showVersion;
        int type = ConvertUtils.parseInt(pluginFormNet.mixedType, -1);
        // The parsed mixed type, possibly -1, is handed to the superclass through setPluginType.
        setPluginType(type);
        mSize = pluginFormNet.fileSize;
        mApiLevel = ConvertUtils.parseInt(pluginFormNet.androidLV, -1);
        mPluginVersion = ConvertUtils.parseInt(pluginFormNet.version, -1);
        mShareText = pluginFormNet.shareText;
        mShareUrl = pluginFormNet.shareUrl;
        mShareImageUrl = pluginFormNet.shareImgUrl;
        mBasicDesc = pluginFormNet.detail;
        mUpdateDesc = pluginFormNet.updesc;
        mUpTime = pluginFormNet.uptime;
        mIsLock = pluginFormNet.isLock;
        mUnLockType = pluginFormNet.unLockType;
        mFileCheck = pluginFormNet.fileCheck;
        mPackageName = pluginFormNet.pkgName;
    }

    /**
     * mBackupDownloadUrl, mIsLock, mUnLockType and mFileCheck are neither read here nor written by
     * writeToParcel, so they are null on an object rebuilt from a Parcel.
     */
    public NetPluginSummary(Parcel in) {
        super(in);
        mIndex = in.readInt();
        mSize = in.readString();
        mDownloadCount = in.readInt();
        mScore = in.readInt();
        mDownloadUrl = in.readString();
        mIconLinkurl = in.readString();
        mPreviewLinkurl = in.readString();
        mAttritype = in.readInt();
        mAttriStartTime = in.readLong();
        mAttriEndTime = in.readLong();
        mBasicDesc = in.readString();
        mUpdateDesc = in.readString();
        mUpTime = in.readString();
        mShowVersion = in.readString();
        mApiLevel = in.readInt();
        mPackageName = in.readString();
    }

    public static final Parcelable.Creator<NetPluginSummary> CREATOR = new NetPluginSummaryCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first because the Parcel constructor calls super(in) before
        // reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(mIndex);
        dest.writeString(mSize);
        dest.writeInt(mDownloadCount);
        dest.writeInt(mScore);
        dest.writeString(mDownloadUrl);
        dest.writeString(mIconLinkurl);
        dest.writeString(mPreviewLinkurl);
        dest.writeInt(mAttritype);
        dest.writeLong(mAttriStartTime);
        dest.writeLong(mAttriEndTime);
        dest.writeString(mBasicDesc);
        dest.writeString(mUpdateDesc);
        dest.writeString(mUpTime);
        dest.writeString(mShowVersion);
        dest.writeInt(mApiLevel);
        dest.writeString(mPackageName);
    }
}

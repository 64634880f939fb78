/*
 * Notification or operation message for the input method, passed between components as a
 * Parcelable and stored as JSON. writeToParcel emits a fixed sequence of fields and the Parcel
 * constructor reads the same sequence back, while toJsonObject and fromJsonObject pair up by key.
 * The show id selects the kind of display, which the notice checks test against fixed ids. Package
 * names are a list in memory and one comma-joined string in JSON, converted by
 * getPackageNameString and StringUtils.splitStringForList.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.NotifyItemCreator;

import com.iflytek.common.util.data.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class of notification data item.
 * 
 */
public class NotifyItem implements Parcelable {

    public static final Parcelable.Creator<NotifyItem> CREATOR = new NotifyItemCreator();

    /**
     * Key for mReachTime in JSON; fromJsonObject reads the same literal, so both must stay equal.
     */
    private static final String TAG_REACH_TIME = "reach_time";

    /**
     * Message type id.
     */
    public int mTypeId;

    /**
     * 动作id
     */
    public int mActionId;

    /**
     * Message id .
     */
    public int mMsgId;

    /**
     * Notification type.
     */
    public int mShowId = 2002;

    /**
     * 标题
     */
    public String mTitle;

    /**
     * 详细说明
     */
    public String mPrompt;

    /**
     * 网络下载地址。
     */
    public String mDownUrl;

    /**
     * 网络打开地址.
     */
    public String mOpenUrl;

    /**
     * 此参数表示图片网络地址。
     */
    public String mPicUrl;

    /**
     * 消息终止时间。
     */
    public long mEndTime;

    /**
     * 消息开始时间。
     */
    public long mStartTime;

    /**
     * 消息触达时间
     */
    public long mReachTime;

    /**
     * 是否需要获得焦点
     */
    public String mFocus;

    /**
     * 目标消息id
     */
    public int mTargetMsgId;

    /**
     * 插件标识
     */
    public String mCilentId;

    /**
     * 插件图标url
     */
    public String mPluginIconUrl;

    /**
     * 最小android系统版本
     */
    public int mMinSdkLevel;

    /**
     * 过期时间
     */
    public int mExpireTime;

    /**
     * 客户端显示起始坐标
     */
    public String mClientCoord;

    /**
     * 插件开始版本
     */
    public int mPluginVersion;

    /**
     * 需要升级的插件版本
     */
    public int mNeedUpdPluVer;

    /**
     * 插件安装方式
     */
    public int mInstallWay;

    /**
     * 按钮2 Action Id.
     */
    public int mActionId1;

    /**
     * 按钮1 文字.
     */
    public String mActionText;

    /**
     * 按钮2 文字.
     */
    public String mActionText1;

    /**
     * 按钮2 URL.
     */
    public String mOpenUrl1;

    /**
     * 包名列表.
     */
    public List<String> mPackageNames = new ArrayList<String>();

    /**
     * 消息内容.
     */
    public String mContent;

    /**
     * 文件的md5.
     */
    public String mMd5;

    /**
     * 时间范围.
     */
    public String mShowTimeRange;

    /**
     * 网络类型.
     */
    public int mShowNetType;

    /**
     * 显示延时时间.
     */
    public int mShowDelayTime;

    /**
     * 要唤醒的其他第三方应用包名.
     */
    public String mWakeUpPkgName;

    /**
     * 气泡标记
     */
    public int mBadge;

    /**
     * 显示优先级
     */
    public int mShowIndex;

    /**
     * 广告分类名称
     */
    public String mAdSlot;

    /**
     * 按钮的scheme链接
     */
    public String mDeepLink;

    /**
     * 包名
     */
    public String mPkgName;

    /**
     * bundle包名
     */
    public String mBundleName;

    /**
     * bundle插件版本的开始区间
     */
    public int mBundleVersionStart;

    /**
     * bundle插件版本的结束区间
     */
    public int mBundleVersionEnd;

    /**
     * 显示开始小时
     */
    public int mShowStartHour = -1;

    /**
     * 显示开始分钟
     */
    public int mShowStartMin = -1;

    /**
     * 显示结束小时
     */
    public int mShowEndHour = -1;

    /**
     * 显示结束分钟
     */
    public int mShowEndMin = -1;

    /**
     * 按键动画资源下载路径
     */
    public String mKeyAdAnimDownloadUrl;

    /**
     * 语音面板广告位相关信息
     */
    public String mSpeechPanelAd;

    /**
     * 候选区的展现位置
     */
    public int mCandShowPos;

    /**
     * 备用链接
     */
    public String mBackupurl;

    /**
     * 广告信息
     */
    public String mAdvertising;

    /**
     * 主色调
     */
    public String mYuyinAdConvertColor;

    /**
     * 呼吸窗口资源
     */
    public String mFloatWindowRes;

    /**
     * 面板中GIF循环次数
     */
    public String mPanelGifTimes;

    /**
     * 反馈id.
     */
    public String mFeedbackId;

    /**
     * 小程序路径
     */
    public String mMiniProgramPath;

    /** 
     * @see Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the content flags are 0.
        return 0;
    }

    /**
     * Is custom notification.
     */
    public boolean isCustomNotification() {
        // True only for show id 2001 or 2008 with a non-empty plugin icon URL; for example show id
        // 2008 with a null or empty mPluginIconUrl gives false.
        return (2001 == mShowId
                || 2008 == mShowId) && !TextUtils.isEmpty(mPluginIconUrl);
    }

    /**
     * Is multi show notification.
     */
    public boolean isMultiShowNotice() {
        // Because mShowId starts at 2002, a new item that never received a show id already counts
        // as multi-show.
        return isLongtimeShowNotice() || 2002 == mShowId;
    }

    /**
     * Is notification is long time show.
     */
    public boolean isLongtimeShowNotice() {
        // Every id accepted here also passes isMultiShowNotice, which builds on this check.
        return 2005 == mShowId || 2006 == mShowId
                || 2007 == mShowId
                || 2013 == mShowId
                || 2034 == mShowId;
    }

    /**
     * 构造函数.
     */
    public NotifyItem() {
    }

    /**
     * Parcelable 的构造函数.
     * 
     * @param in 包裹
     */
    public NotifyItem(Parcel in) {
        // Reads must follow the write order exactly, since a parcel carries no field names; one
        // shifted read misplaces every later value.
        this();
        mTypeId = in.readInt();
        mActionId = in.readInt();
        mMsgId = in.readInt();
        mShowId = in.readInt();
        mTitle = in.readString();
        mPrompt = in.readString();
        mDownUrl = in.readString();
        mOpenUrl = in.readString();
        mPicUrl = in.readString();
        mEndTime = in.readLong();
        mStartTime = in.readLong();
        mReachTime = in.readLong();
        mFocus = in.readString();
        mTargetMsgId = in.readInt();
        mCilentId = in.readString();
        mPluginIconUrl = in.readString();
        mMinSdkLevel = in.readInt();
        mExpireTime = in.readInt();
        mClientCoord = in.readString();
        mPluginVersion = in.readInt();
        mNeedUpdPluVer = in.readInt();
        mInstallWay = in.readInt();
        mActionId1 = in.readInt();
        mActionText = in.readString();
        mActionText1 = in.readString();
        mOpenUrl1 = in.readString();
        // readStringList fills the list created by the field initializer, so mPackageNames must be
        // non-null at this point; the list object itself is not replaced.
        in.readStringList(mPackageNames);
        mContent = in.readString();
        mMd5 = in.readString();
        mShowTimeRange = in.readString();
        mShowNetType = in.readInt();
        mShowDelayTime = in.readInt();
        mWakeUpPkgName = in.readString();
        mBadge = in.readInt();
        mShowIndex = in.readInt();
        // mAdSlot sits between mShowIndex and mBundleName here and in writeToParcel, a different
        // spot from its place in the JSON methods.
        mAdSlot = in.readString();
        mBundleName = in.readString();
        mBundleVersionStart = in.readInt();
        mBundleVersionEnd = in.readInt();
        mKeyAdAnimDownloadUrl = in.readString();
        mSpeechPanelAd = in.readString();
        mCandShowPos = in.readInt();
        mBackupurl = in.readString();
        mAdvertising = in.readString();
        mYuyinAdConvertColor = in.readString();
        mFloatWindowRes = in.readString();
        mPanelGifTimes = in.readString();
        mFeedbackId = in.readString();
        // This is the final value in the parcel; a new field appended after it must also be
        // appended after mMiniProgramPath in writeToParcel to keep the layout aligned.
        mMiniProgramPath = in.readString();
    }

    /** 
     * @see Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order and types here define the parcel layout, which the Parcel constructor
        // mirrors read for read.
        dest.writeInt(mTypeId);
        dest.writeInt(mActionId);
        dest.writeInt(mMsgId);
        dest.writeInt(mShowId);
        dest.writeString(mTitle);
        dest.writeString(mPrompt);
        dest.writeString(mDownUrl);
        dest.writeString(mOpenUrl);
        dest.writeString(mPicUrl);
        dest.writeLong(mEndTime);
        dest.writeLong(mStartTime);
        dest.writeLong(mReachTime);
        dest.writeString(mFocus);
        dest.writeInt(mTargetMsgId);
        dest.writeString(mCilentId);
        dest.writeString(mPluginIconUrl);
        dest.writeInt(mMinSdkLevel);
        dest.writeInt(mExpireTime);
        dest.writeString(mClientCoord);
        dest.writeInt(mPluginVersion);
        dest.writeInt(mNeedUpdPluVer);
        dest.writeInt(mInstallWay);
        dest.writeInt(mActionId1);
        dest.writeString(mActionText);
        dest.writeString(mActionText1);
        dest.writeString(mOpenUrl1);
        dest.writeStringList(mPackageNames);
        dest.writeString(mContent);
        dest.writeString(mMd5);
        dest.writeString(mShowTimeRange);
        dest.writeInt(mShowNetType);
        dest.writeInt(mShowDelayTime);
        dest.writeString(mWakeUpPkgName);
        dest.writeInt(mBadge);
        dest.writeInt(mShowIndex);
        dest.writeString(mAdSlot);
        dest.writeString(mBundleName);
        dest.writeInt(mBundleVersionStart);
        dest.writeInt(mBundleVersionEnd);
        dest.writeString(mKeyAdAnimDownloadUrl);
        dest.writeString(mSpeechPanelAd);
        dest.writeInt(mCandShowPos);
        dest.writeString(mBackupurl);
        dest.writeString(mAdvertising);
        dest.writeString(mYuyinAdConvertColor);
        dest.writeString(mFloatWindowRes);
        dest.writeString(mPanelGifTimes);
        dest.writeString(mFeedbackId);
        dest.writeString(mMiniProgramPath);
    }

    /**
     * Builds the JSON form of the item. With org.json, putting a null value removes the key, so
     * null string fields are left out of the object. A JSONException stops filling, and the partly
     * filled object is still returned.
     */
    public JSONObject toJsonObject() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("typeid", mTypeId);
            jObj.put("actionid", mActionId);
            jObj.put("msgid", mMsgId);
            jObj.put("showid", mShowId);
            jObj.put("title", mTitle);
            jObj.put("prompt", mPrompt);
            jObj.put("downurl", mDownUrl);
            jObj.put("openurl", mOpenUrl);
            jObj.put("picurl", mPicUrl);
            jObj.put("endtime", mEndTime);
            jObj.put("starttime", mStartTime);
            jObj.put(TAG_REACH_TIME, mReachTime);
            jObj.put("focus", mFocus);
            jObj.put("targetmsgid", mTargetMsgId);
            // The key is spelled clientid while the field is mCilentId; fromJsonObject uses the
            // same key.
            jObj.put("clientid", mCilentId);
            jObj.put("pluginiconurl", mPluginIconUrl);
            jObj.put("minandroidlevel", mMinSdkLevel);
            jObj.put("expire", mExpireTime);
            jObj.put("clientcoord", mClientCoord);
            jObj.put("pluginversion", mPluginVersion);
            jObj.put("needupdpluver", mNeedUpdPluVer);
            jObj.put("installway", mInstallWay);
            jObj.put("actionid1", mActionId1);
            jObj.put("actiontext", mActionText);
            jObj.put("actiontext1", mActionText1);
            jObj.put("openurl1", mOpenUrl1);
            // Joined with commas by getPackageNameString; an empty or null list yields null, so
            // the key is left out.
            jObj.put("packagename", getPackageNameString());
            jObj.put("content", mContent);
            jObj.put("md5", mMd5);
            jObj.put("showtimerange", mShowTimeRange);
            jObj.put("shownettype", mShowNetType);
            jObj.put("showdelaytime", mShowDelayTime);
            jObj.put("wakeuppkgname", mWakeUpPkgName);
            jObj.put("badge", mBadge);
            jObj.put("showIndex", mShowIndex);
            jObj.put("adSlot", mAdSlot);
            jObj.put("bundlename", mBundleName);
            jObj.put("bverstart", mBundleVersionStart);
            jObj.put("bverend", mBundleVersionEnd);
            jObj.put("keyaddownurl",mKeyAdAnimDownloadUrl);
            jObj.put("SpeechPanelAd",mSpeechPanelAd);
            jObj.put("candshowpos",mCandShowPos);
            // Keys from here on mix case, such as BackUpUrl and YuyinAdColor, and JSON keys are
            // case-sensitive, so fromJsonObject must use the exact same spelling.
            jObj.put("BackUpUrl",mBackupurl);
            jObj.put("Advertising",mAdvertising);
            jObj.put("YuyinAdColor",mYuyinAdConvertColor);
            jObj.put("FloatWindowRes",mFloatWindowRes);
            jObj.put("PanelGifTimes",mPanelGifTimes);
            jObj.put("fid",mFeedbackId);
            jObj.put("MiniProgramPath", mMiniProgramPath);
        } catch (JSONException e) {
        }
        return jObj;
    }

    /**
     * Fill the fields with Json.
     * 
     * @param jObj The parameters values.
     */
    public void fromJsonObject(JSONObject jObj) {
        // Every field read here is overwritten, with defaults for missing keys: optInt and optLong
        // give 0, so a record without showid ends with mShowId 0 rather than the 2002 set at
        // construction. Fields not read here, such as the show start and end hours and minutes,
        // keep their current values.
        mTypeId = jObj.optInt("typeid");
        mActionId = jObj.optInt("actionid");
        mMsgId = jObj.optInt("msgid");
        mShowId = jObj.optInt("showid");
        // The null fallback turns an absent key, as when toJsonObject dropped a null field, back
        // into null after a round trip.
        mTitle = jObj.optString("title", null);
        mPrompt = jObj.optString("prompt", null);
        mDownUrl = jObj.optString("downurl", null);
        mOpenUrl = jObj.optString("openurl", null);
        mPicUrl = jObj.optString("picurl", null);
        mEndTime = jObj.optLong("endtime");
        mStartTime = jObj.optLong("starttime");
        mReachTime = jObj.optLong("reach_time");
        mFocus = jObj.optString("focus", null);
        mTargetMsgId = jObj.optInt("targetmsgid");
        mCilentId = jObj.optString("clientid", null);
        mPluginIconUrl = jObj.optString("pluginiconurl", null);
        mMinSdkLevel = jObj.optInt("minandroidlevel");
        mExpireTime = jObj.optInt("expire");
        mClientCoord = jObj.optString("clientcoord", null);
        mPluginVersion = jObj.optInt("pluginversion");
        mNeedUpdPluVer = jObj.optInt("needupdpluver");
        mInstallWay = jObj.optInt("installway");
        mActionId1 = jObj.optInt("actionid1");
        mActionText = jObj.optString("actiontext", null);
        mActionText1 = jObj.optString("actiontext1", null);
        mOpenUrl1 = jObj.optString("openurl1", null);
        // Reverses the comma join done by getPackageNameString; the result replaces the list made
        // by the field initializer.
        mPackageNames = StringUtils.splitStringForList(jObj.optString("packagename", null), ',');
        mContent = jObj.optString("content", null);
        mMd5 = jObj.optString("md5", null);
        mShowTimeRange = jObj.optString("showtimerange", null);
        mShowNetType = jObj.optInt("shownettype");
        mShowDelayTime = jObj.optInt("showdelaytime");
        mWakeUpPkgName = jObj.optString("wakeuppkgname", null);
        mBadge = jObj.optInt("badge");
        mShowIndex = jObj.optInt("showIndex");
        mBundleName = jObj.optString("bundlename", null);
        mBundleVersionStart = jObj.optInt("bverstart");
        mBundleVersionEnd = jObj.optInt("bverend");
        // From here on optString has no fallback, so missing keys give an empty string.
        // bundlename, bverstart and bverend are read above.
        mAdSlot = jObj.optString("adSlot");
        mKeyAdAnimDownloadUrl = jObj.optString("keyaddownurl");
        mSpeechPanelAd = jObj.optString("SpeechPanelAd");
        mCandShowPos = jObj.optInt("candshowpos");
        mBackupurl = jObj.optString("BackUpUrl");
        mAdvertising = jObj.optString("Advertising");
        mYuyinAdConvertColor = jObj.optString("YuyinAdColor");
        mFloatWindowRes = jObj.optString("FloatWindowRes");
        mPanelGifTimes = jObj.optString("PanelGifTimes");
        mFeedbackId = jObj.optString("fid");
        mMiniProgramPath = jObj.optString("MiniProgramPath");
    }

    /**
     * Get package name String.
     */
    private String getPackageNameString() {
        // Joins names with one comma between each pair and none at the end: ["a", "b", "c"] gives
        // "a,b,c", and a single name gives just that name. A null or empty list returns null
        // rather than an empty string.
        String joined = null;
        if (mPackageNames != null && !mPackageNames.isEmpty()) {
            StringBuilder sBuilder = new StringBuilder();
            int last = mPackageNames.size() - 1;
            for (int i = 0; i <= last; i++) {
                sBuilder.append(mPackageNames.get(i));
                if (i < last) {
                    sBuilder.append(',');
                }
            }
            joined = sBuilder.toString();
        }
        return joined;
    }
}

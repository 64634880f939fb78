package com.iflytek.inputmethod.blc.entity;

/**
 * The client's identity and device fields sent in every request head.
 */
public class ClientInfo {
    /**
     * Every field is a string, numeric ids included, and stays null until set.
     */
    public String mAppId;
    public String mUid;
    public String mImei;
    public String mImsi;
    public String mMac;
    public String mOsid;
    public String mUserAgent;
    public String mVersion;
    public String mChannelId;
    public String mCaller;
    public String mCpuSerial;
    public String mAndroidId;
    public String mMobileCellInfo;
    public String mState;
    public String mUserId;
    public String mSid;
    public String mAllApnType;
    public String mBundleInfo;
    public String mOaid;
    public String mUniqueId;
    public String mUuid;
}

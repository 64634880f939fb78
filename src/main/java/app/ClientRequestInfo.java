package app;

/**
 * The client's identity fields that every request to the business servers carries; see
 * ClientInfoManager for which field goes where.
 */
public class ClientRequestInfo {
    /** app id */
    public String mAppId;
    /** uid */
    public String mUid;
    /** imei */
    public String mImei;
    /** mac */
    public String mMac;
    /** imsi */
    public String mImsi;
    /** os id */
    public String mOsid;
    /** user agent */
    public String mUserAgent;
    /** version */
    public String mVersion;
    /** df (download source) */
    public String mChannelId;
    /** caller */
    public String mCaller;
    /** cpu */
    public String mCpuSerial;
    /** android id */
    public String mAndroidId;
    /** cell id */
    public String mMobileCellInfo;
    /** state */
    public String mState;
    /** user id */
    public String mUserId;
    /** sid */
    public String mSid;
    /** bundle info */
    public String mBundleInfo;
    /** uuid */
    public String mUuid;
    /** access point */
    public String mAllApnType;
}

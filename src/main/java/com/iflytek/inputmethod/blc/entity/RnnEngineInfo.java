package com.iflytek.inputmethod.blc.entity;

/**
 * An update of the RNN input engine: version, sub version and where to fetch it.
 */
public class RnnEngineInfo extends BasicInfo {
    public int mVersionCode;
    public int mSubVersion;
    public String mDownUrl;
    /**
     * A second download address, kept beside mDownUrl.
     */
    public String mBackupDownUrl;
}

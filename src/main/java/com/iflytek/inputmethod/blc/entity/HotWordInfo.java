package com.iflytek.inputmethod.blc.entity;

/**
 * Hot word summary reply: mTime, link, upgrade text and a display id.
 */
public class HotWordInfo extends StatInfo {
    /**
     * Has no accessors, unlike the fields below.
     */
    public String mBackupLinkUrl;

    
    /**
     * Kept as text; it is not parsed here.
     */
    public String mTime;

    public String mLinkUrl;
    
    public String mUpgradeInfo;
    
    /**
     * Defaults to 0 when the reply carries no show id.
     */
    public int mShowId;


    public String getTime() {
        return mTime;
    }

    public void setTime(String value) {
        mTime = value;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String value) {
        mLinkUrl = value;
    }
    
    public String getUpgradeInfo() {
        return mUpgradeInfo;
    }

    public void setUpgradeInfo(String value) {
        mUpgradeInfo = value;
    }
    
    public int getShowId() {
        return mShowId;
    }

    public void setShowId(int value) {
        mShowId = value;
    }
}

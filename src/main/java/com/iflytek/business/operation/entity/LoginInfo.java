/*
 * Holds login results on top of BasicInfo: a sid string, a personal flag, a failure description
 * and three last-upload time strings. Each value is stored as given. Nothing here parses the times
 * or ties the failure text to any success or failure state.
 */
package com.iflytek.business.operation.entity;

/**
 * 登录信息类
 */
public class LoginInfo extends BasicInfo {

    protected String mSid; // 服务号码
    /**
     * Read through isPersonal and written through setIsPersonal; false until set.
     */
    protected boolean mIsPersonal;
    protected String mLastUserWordUpTime; // 上传用户词最后时间
    protected String mLastContactUpTime; // 上传通讯录最后时间
    protected String mFailureDescription; // 登陆失败描述
    /**
     * Like the other two upload times, this is kept as an unparsed string.
     */
    protected String mLastSettingUpTime;

    public String getSid() {
        return mSid;
    }

    public void setSid(String value) {
        mSid = value;
    }

    public boolean isPersonal() {
        return mIsPersonal;
    }

    public void setIsPersonal(boolean value) {
        mIsPersonal = value;
    }

    public String getLastUserWordUpTime() {
        return mLastUserWordUpTime;
    }

    public void setLastUserWordUpTime(String value) {
        mLastUserWordUpTime = value;
    }

    public String getLastContactUpTime() {
        return mLastContactUpTime;
    }

    public void setLastContactUpTime(String value) {
        mLastContactUpTime = value;
    }

    public void setFailureDescription(String value) {
        mFailureDescription = value;
    }

    public String getFailureDescription() {
        return mFailureDescription;
    }

    public void setLastSettingUpTime(String value) {
        mLastSettingUpTime = value;
    }

    public String getLastSettingUpTime() {
        return mLastSettingUpTime;
    }
}

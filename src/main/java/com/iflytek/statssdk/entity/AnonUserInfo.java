package com.iflytek.statssdk.entity;

/**
 * 匿名登录得到的用户信息，交给应用侧
 */
public final class AnonUserInfo {
    private final String uid;
    private final String caller;
    private final String sid;
    private final String isNew;
    private final String expire;

    /**
     * Values are kept exactly as given; none is checked, so any of them may be null or empty.
     */
    public AnonUserInfo(String uid, String caller, String sid, String isNew, String expire) {
        this.uid = uid;
        this.caller = caller;
        this.sid = sid;
        this.isNew = isNew;
        this.expire = expire;
    }

    public String getUid() {
        return uid;
    }

    public String getCaller() {
        return caller;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Kept as the string the server sent, not parsed into a boolean.
     */
    public String getIsNew() {
        return isNew;
    }

    public String getExpire() {
        return expire;
    }
}

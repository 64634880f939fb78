package com.iflytek.statssdk.upload;

/**
 * 一次请求的结果：是否成功、服务端下发的uid/手机号/紧急配置，以及按请求类型附带的数据
 * （匿名登录为用户信息，活跃上传为近线配置）和配置时间。
 */
public final class UploadResult {
    private final boolean success;
    private final String uid;
    private final String phoneNo;
    private Object extra;
    /**
     * Returned by getConfigTime; null until set.
     */
    private String serverTime;

    /** 服务端下发的紧急配置，没有时为null */
    public String emergencyConfig;

    public UploadResult(boolean success, String uid, String phoneNo) {
        this.success = success;
        this.uid = uid;
        this.phoneNo = phoneNo;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same flag as isSuccess.
     */
    public boolean isUploadSuccess() {
        return success;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * getResult and getParamConfs both return this value; callers cast it by request type.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** 请求附带的数据 */
    public Object getResult() {
        return extra;
    }

    /** 活跃上传下发的近线配置（ActiveProtos$ParamConf[]），其它请求为其附带数据 */
    public Object getParamConfs() {
        return extra;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /** 服务端的配置时间，下次活跃上传时带上 */
    public String getConfigTime() {
        return serverTime;
    }
}

package com.iflytek.statssdk.traffic;

/**
 * 请求流量记录
 */
public interface RequestStats {

    /** 发出请求，dlen为请求数据字节数 */
    void onStartRequest(long dlen);

    /** 收到回应，dlen为回应数据字节数 */
    void onStartResponse(long dlen);
}

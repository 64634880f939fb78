package com.iflytek.inputmethod.blc.net.httpdns.interfaces;

/**
 * 日志回调接口.
 */
public interface HttpDnsLogCallback {

    /**
     * 开始预解析主机回调.
     * @param host 主机名
     * @param startTime 开始时间.
     */
    void onRequestStart(String host, long startTime);

    /**
     * 开始请求HTTPDns服务回调.
     * @param startTime 开始时间.
     */
    void onResponseStart(long startTime);

    /**
     * 解析主机回调.
     * @param resolveTime 解析结束时间.
     */
    void onResult(long resolveTime);

    /**
     * 主机名预解析结束.
     * @param host 主机名.
     * @param ip ip.
     * @param requestId 请求id.
     * @param netType 网络类型.
     * @param endTime 结束时间.
     */
    void onRequestEnd(String host, String ip, String requestId, String netType, long endTime);

    /**
     * httpdns错误回调.
     * @param errorCode 错误码.
     * @param errorMsg 错误信息.
     */
    void onError(int errorCode, String errorMsg);
}

package com.iflytek.statssdk.request;

/**
 * 二进制请求各阶段的回调，均在请求线程上调用
 */
public interface RequestListener2 {

    /** 开始请求 */
    void onRequestStart(BinaryRequest request);

    /** 域名已解析 */
    void onDnsEnd(BinaryRequest request);

    /** 已连接，开始写入请求数据 */
    void onConnectEnd(BinaryRequest request);

    /** 请求完成，服务端已回应 */
    void onRequestEnd(BinaryRequest request, String contentType);

    /** 收到第一段回应数据 */
    void onResponseStart(BinaryRequest request);

    /** 请求成功，data为回应数据 */
    void onResponse2(BinaryRequest request, byte[] data);

    /** 请求失败 */
    void onErrorResponse2(BinaryRequest request, int errorCode, int errorType, String errorDetails);
}

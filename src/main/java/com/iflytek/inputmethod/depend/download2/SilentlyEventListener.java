package com.iflytek.inputmethod.depend.download2;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * 静默下载事件监听器
 */
public interface SilentlyEventListener {

    /**
     * 当静默下载达到数量上限时回调该方法.
     */
    void onSilentlyDownloadCountExceed(@NonNull final DownloadRequestInfo requestType);

    /**
     * 当静默下载受网络限制时回调该方法.
     */
    void onSilentlyDownloadNetworkLimited(@NonNull final DownloadRequestInfo requestType, int currentNet, int limitNet);

    /**
     * 当静默下载受电量限制时回调该方法.
     */
    void onSilentlyDownloadBatteryLimited(@NonNull final DownloadRequestInfo requestType, int currentPower);

    /**
     * 当静默下载受CDN限制时回调该方法.
     */
    void onSilentlyDownloadCDNLimited(@NonNull final DownloadRequestInfo requestType, int requestSource);

    /**
     * 下载开始
     *
     * @param requestType 下载请求对象
     */
    void onSilentlyDownloadStart(@NonNull final DownloadRequestInfo requestType, int newReason);

    /**
     * 下载成功完成
     *
     * @param requestType 下载请求对象
     */
    void onSilentlyDownloadSuccess(@NonNull final DownloadRequestInfo requestType, int successCode);

    /**
     * 下载失败
     *
     * @param requestType 下载请求对象
     * @param errorCode   下载失败原因
     */
    void onSilentlyDownloadFailed(@NonNull final DownloadRequestInfo requestType, int errorCode);
}

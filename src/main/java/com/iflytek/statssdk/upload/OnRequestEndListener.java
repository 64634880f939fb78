package com.iflytek.statssdk.upload;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * 请求结束回调：请求结果（失败时可能为null）及本次请求的接口监控日志
 */
public interface OnRequestEndListener {

    /**
     * result may be null when the request failed; monitorLog is for this request.
     */
    void onResponse(UploadResult result, InterfaceMonitorLog monitorLog);
}

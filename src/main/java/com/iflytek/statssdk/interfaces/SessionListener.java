/*
 * Callback that a session uses to report to its owner: readiness and enabling, upload task
 * results, time updates with a session state code, interface monitor logs, text messages and
 * anonymous-login user info.
 */
package com.iflytek.statssdk.interfaces;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.upload.UploadResult;

/**
 * StaSession的回调接口
 */
public interface SessionListener {

    /**
     * 表示StaSession是否已就绪
     */
    boolean isReady();

    void setEnabled(boolean b);

    void onUploadTask(UploadResult uploadResult);

    void onTimeUpdated(long now, int sessionState);

    void onMonitorLog(InterfaceMonitorLog pLog);

    void onMessage(String msg);

    void onUserInfo(AnonLogin$UserInfo userInfo);
}

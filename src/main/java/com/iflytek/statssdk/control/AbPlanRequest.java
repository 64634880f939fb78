/*
 * Builds the JSON request for the "getabplan" command with a random UUID. It attaches a monitor
 * log and the shared MonitorLogListener, which records the request's progress and delivers its
 * outcome.
 */
package com.iflytek.statssdk.control;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.request.BinaryRequest;
import com.iflytek.statssdk.request.RequestListener2;
import com.iflytek.statssdk.interfaces.ResponseCallback;

public final class AbPlanRequest extends BinaryRequest {

    /**
     * Static, so each new request replaces the callback that MonitorLogListener calls when any
     * request finishes.
     */
    static ResponseCallback abCallback;
    private static RequestListener2 requestListener = new MonitorLogListener();

    public AbPlanRequest(ResponseCallback responseCallback) {
        super(
        "getabplan", StringUtils.getRandomUUid(), requestListener);
        abCallback = responseCallback;
        InterfaceMonitorLog monitorLog = InterfaceMonitorLog.obtain();
        monitorLog.setCmd("getabplan");
        monitorLog.setTraceId(getFallbackUrl());
        setMonitorLog(monitorLog);
    }

    @Override
    public final String getContentType() {
        return "application/json";
    }

    
}

package com.iflytek.inputmethod.depend.datacollect;

import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * 监控日志收集接口
 */
public interface MonitorLogger {

    void collectInterfaceMonitorLog(InterfaceMonitorLog log);

    /**
     * Speech usage records go here; interface call records go to collectInterfaceMonitorLog.
     */
    void collectVoiceUseLog(SpeechLog log);
}

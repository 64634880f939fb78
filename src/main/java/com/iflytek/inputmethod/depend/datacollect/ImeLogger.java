/*
 * Combines business, chat-message, input and monitor logging with release, config refresh,
 * data-control handling and per-type collection checks.
 */
package com.iflytek.inputmethod.depend.datacollect;

import com.iflytek.inputmethod.depend.datacollect.entity.BaseLog;

public interface ImeLogger extends BizLogger, ChatMsgLogger, InputLogger, MonitorLogger {
    void release();

    void collectLog(int type, BaseLog baseLog);

    void checkUpdateLogConfig();

    void handleDataControl(String data);

    boolean isCollect(int type);

}

/*
 * Business-log contract: callers add values under a log type and key (as longs, strings with a
 * time, maps, JSON arrays, or speech and error entities), then save, upload by type, and record
 * crash details and input-view, input-method-switch and setting-app events.
 */
package com.iflytek.inputmethod.depend.datacollect;

import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;

import java.util.Map;

/**
 * 业务日志接口类
 */
public interface BizLogger {
    //添加长整型数据
    void collectLog(int logType, String key, long value);

    /**
     * Unlike the long overload, carries a string value together with a separate time.
     */
    void collectLog(int logType, String key, String value, long time);

    //添加键值对数据
    void collectLog(int logType, String key, Map<String, String> value);

    /**
     * 记录JSON数组格式的日志
     *
     * @param timeStamp 时间戳
     * @param key
     * @param value
     */
    void collectJsonArrayLogList(String timeStamp, String key, String value);


    void collectLog(int logType, Map<String, String> hashMap);

    /**
     * 将所有收集的日志信息存储到文件中
     */
    void saveLog();

    void uploadLogByType(int logType);

    void switchInputmethod();

    void startInputView();

    void uploadLogByAsr();

    /**
     * 采集错误调试信息日志
     *
     * @param customMsg 自定义说明信息
     */
    void collectCrashLog(String customMsg);

    /**
     * 采集错误调试信息日志
     */
    void collectCrashLog();

    void uploadErrorLog(String errorLogName);

    /**
     * 启动设置app
     */
    void startSettingApp();

    /**
     * 收集log
     *
     * @param logType      log类型
     * @param speechLogObj log类需继承实体类BaseLog
     */
    void collectLog(int logType, SpeechLog speechLogObj);

    /**
     * Parallel to the SpeechLog overload, for ErrorLog entities.
     */
    void collectLog(int logType, ErrorLog errorLogObj);
}

/*
 * Configuration surface for log collection. It registers options per log type and binary log
 * structures, sets the primary, test and proxy servers, sets cache retention and per-upload
 * traffic limits, defines named upload timers, and supplies the identifying values and required
 * parameters attached to each log.
 */
package com.iflytek.statssdk.interfaces;

import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;

import java.util.HashMap;

/**
 * Declares only setters and adders, so configured values cannot be read back through this type.
 */
public interface ILogConfiguration {
    /**
     * 添加日志配置
     */
    void addLogOptions(String type, LogOptions options);

    /**
     * 设置请求服务器地址
     */
    void setServerUrl(String url);

    /**
     * 设置测试服务器地址
     */
    void setTestServerUrl(String url);

    /**
     * 设置代理服务器
     */
    void setProxyServer(String host, int port, String type);

    /**
     * 日志缓存有效期
     */
    void setLogValidityDays(int dayNum);

    /**
     * 单次上行的最大流量
     */
    void setMaxDataTraffic(int flow);

    /**
     * 配置上传时间,可配置多组时间
     *
     * @param timerName
     *            定时器名
     * @param times
     *            时间
     */
    void setRushHours(String timerName, Integer... times);

    /**
     * 设置日志类型（bin）
     */
    void addBinLogType(String logName, LogStructure structure);

    /**
     * 设置频道id
     */
    void setChannelId(String channelid);

    /**
     * 设置app标识ID
     */
    void setAppId(String appid);

    /**
     * 设置版本号
     */
    void setVersionName(String versionName);

    /**
     * 设置每条日志的必要参数
     */
    void setRequiredParams(HashMap<String, String> params);

}

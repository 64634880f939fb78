package com.iflytek.statssdk.entity;

/**
 * String identifiers for log types; the values are sent as eventType, so renaming a value changes
 * the data that is reported.
 */
public class LogType
{
    /** 系统类 - 操作日志 */
    public static final String OP_LOG             = "oplog";
    /** 系统类 - 基础统计日志 */
    public static final String STATS_LOG          = "statlog";
    /** 系统类 - 监控日志 */
    public static final String MONITOR_LOG        = "monitorlog";
    /** 系统类 - 异常日志 */
    public static final String ERROR_LOG          = "errorlog";
    /** 系统类 - 崩溃日志 */
    public static final String CRASH_LOG          = "crashlognew";
    /** 系统类 - sonar日志 */
    public static final String SONAR_LOG          = "sonarlog";
    
    /** 三方日志类 - 语音日志 */
    public static final String XIAOMI_SPEECH_LOG = "xmLog";
    
    /** 系统类 - 语音日志 */
    public static final String VOICE_LOG = "voicelog";
    
    /** 系统类 - 操作AB测试日志 */
    public static final String OP_ABTEST_LOG = "operationabtestlog";
    
    /** 系统类 - 新用户日志 */
    public static final String NEW_USER_LOG = "newuserlog";
    
    //以下LOG类型为APM统计
    /** 业务类 - 卡顿信息 */
    public static final String APM_BLOCK_INFO = "bilog";
    
    /** 业务类 - 泄漏监测 */
    public static final String APM_LEAK_LOG = "lklog";
    
    /** 业务类 - vital日志 */
    public static final String APM_VITAL_LOG = "vitallog";
    
    /** 业务类 - 机器测量日志 */
    public static final String APM_MACHINE_MEASURE_LOG = "mmlog";
    
    /** 业务类 - activity生命周期 */
    public static final String APM_ACTIVITY_TRACES = "atlog";
    
    /** 业务类 - 平均掉帧 */
    public static final String APM_AVG_FRAME_SKIPPED = "afslog";
    
    /** 业务类 - Metric日志 */
    public static final String APM_METRIC_LOG = "metriclog";
    
    /** 业务类 - StrictMode日志 */
    public static final String APM_STRICT_MODE_LOG = "smlog";
    
    /** 业务类 - HTTP传输统计 */
    public static final String APM_HTTP_TRANS_LOG = "httptrans";
    
    /** 业务类 - HTTP错误统计 */
    public static final String APM_HTTP_ERRORS_LOG = "httperrors";
}

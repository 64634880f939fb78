/*
 * Static entry point of the log collection system. initLogSystem stores the context, environment,
 * app config and settings callback in static fields and sets up the config, settings, alarm,
 * database and crash helpers; the getters return those fields, or null before it runs. Each
 * collect overload checks that its log type is enabled in LogConfig and that
 * BlcConfig.isBlcBackground is true. It then wraps its payload in a LogTask with a task code and
 * hands it to WorkThreadManager, as do saveOneLog and every upload method except uploadLogByAlarm,
 * which calls LogAlarmManager.
 */
package com.iflytek.logcollection;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.business.operation.entity.BlcConfig;
import com.iflytek.business.operation.entity.log.BaseLog;
import com.iflytek.logcollection.entity.LogConfig;
import com.iflytek.logcollection.impl.LogAlarmManager;
import com.iflytek.logcollection.impl.LogDatabase;
import com.iflytek.logcollection.impl.LogPool;
import com.iflytek.logcollection.impl.LogSettings;
import com.iflytek.logcollection.impl.LogTask;
import com.iflytek.logcollection.impl.crash.CrashLogHelper;
import com.iflytek.logcollection.interfaces.SettingsCallback;
import com.iflytek.thread.WorkThreadManager;
import com.iflytek.util.log.Logging;
import com.iflytek.util.system.BaseEnvironment;
import com.iflytek.util.system.DateHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * 日志收集系统对外接口类
 */
public class IFlyLogger {
    private static final String TAG = IFlyLogger.class.getSimpleName();
    /**
     * Static state set by initLogSystem; destoryLogSystem clears the context, environment and
     * config but leaves settingsCallback.
     */
    private static Context context;
    private static AppConfig appConfig;
    private static BaseEnvironment baseEnvironment;
    private static SettingsCallback settingsCallback;

    /**
     * 收集日志，要求：log不能为null或者size不能为0
     *
     * @param logType
     * @param log
     */
    public static void collect(int logType, Map<String, String> log) {
        // If collection is off for the type, or isBlcBackground is false, the call returns
        // silently, so a null or empty map is only rejected while collection is active.
        if (LogConfig.isCollect(logType) && BlcConfig.isBlcBackground()) {
            if (log == null || log.isEmpty()) {
                throw new NullPointerException("map is not null and empty");
            }
            enqueueLogTask(33, logType, log, null);
        }

    }

    public static void collect(int logType, BaseLog baseLog) {
        if (LogConfig.isCollect(logType) && BlcConfig.isBlcBackground()) {
            // Unlike the map overload, this does not check for a null baseLog.
            enqueueLogTask(37, logType, baseLog, null);
        }
    }

    /**
     * 收集日志
     *
     * @param logType
     * @param key
     * @param val
     */
    public static void collect(int logType, final String key, final String val) {
        if (LogConfig.isCollect(logType) && BlcConfig.isBlcBackground()) {
            Bundle data = new Bundle();
            data.putString(key, val);
            // The key is passed twice: as the task object, and inside the bundle with its value.
            enqueueLogTask(36, logType, key, data);
        }
    }

    /**
     * 收集日志
     *
     * @param logType
     * @param key
     * @param val
     */
    public static void collect(int logType, final String key, final long val) {
        if (LogConfig.isCollect(logType) && BlcConfig.isBlcBackground()) {
            Bundle data = new Bundle();
            data.putLong(key, val);
            // Same shape as the string overload, with the value stored as a long and task code 34.
            enqueueLogTask(34, logType, key, data);
        }

    }

    /**
     * 处理crash日志
     */
    public static void collectCrashLog() {
        // Log type 4 is the crash type; a task is queued only when CrashLogHelper reports a stored
        // crash log, and it carries no payload.
        if (LogConfig.isCollect(4) && BlcConfig.isBlcBackground()
                && CrashLogHelper.getInstance().hasCrashLog()) {
            enqueueLogTask(38, 4, null, null);
        }
    }

    /**
     * 初始化日志系统
     */
    public static void initLogSystem(Context ctx, BaseEnvironment env, AppConfig config, SettingsCallback settings) {
        context = ctx;
        appConfig = config;
        baseEnvironment = env;
        settingsCallback = settings;
        LogConfig.initPriorityAndRatio();
        LogSettings.initInstance(context);
        LogAlarmManager.newInstance(ctx, env, config);
        LogDatabase.newInstance(context.getApplicationContext());
        CrashLogHelper crashLogHelper = CrashLogHelper.getInstance();
        ctx.getApplicationContext();
        crashLogHelper.init(config);
    }

    @Deprecated
    public static void initLogSystem(int logType) {

    }

    /**
     * 销毁日志系统
     */
    @Deprecated
    public static void destoryLogSystem() {
        // Empties the in-memory pool and the database before dropping the static references.
        LogPool.getInstance().clear();
        LogDatabase.getInstance().clear();
        context = null;
        baseEnvironment = null;
        appConfig = null;
    }

    @Deprecated
    public static void destoryLogSystem(int logType) {

    }

    /**
     * 将内存数据刷新至数据库
     */
    public static boolean saveAllLog() {
        boolean ret = true;
        ArrayList<Integer> allType = LogPool.getInstance().getAllLogType(); // 获取所有的log类型
        // Returns false only when the pool has no types, and true otherwise even if nothing is
        // queued; for example, a pool holding only type 4 gives true with no flush task.
        if (allType == null || allType.size() == 0) {
            ret = false;
            return ret;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "alltype: " + allType.size() + " " + allType.toString());
        }
        for (Integer integer : allType) {
            if (integer != 4) // crash 日志不在此处理
            {
                saveOneLog(integer);
            }
        }
        return ret;
    }

    /**
     * flush数据到数据库
     */
    public static void saveOneLog(int logType) {
        // Queues one flush task, code 49, for the type, with no payload.
        enqueueLogTask(49, logType, null, null);
    }

    /**
     * 将日志任务交给后台线程执行
     */
    private static void enqueueLogTask(int tskType, int logType, Object obj,
                                       Bundle data) {
        // The log type goes in arg1, the payload object in obj and any bundle in data; callers
        // pass null for the parts they do not use.
        LogTask tsk = new LogTask(tskType);
        tsk.setArg1(logType);
        tsk.setObj(obj);
        tsk.setData(data);
        WorkThreadManager.executeTaskInBackground(tsk);
    }

    /**
     * 手动上传log
     *
     * @param logType
     */
    public static void uploadLogByGroup(int logType) {
        // Runs without the collection checks that collect applies; the dated overload adds the
        // date string as the task object.
        enqueueLogTask(65, logType, null, null);
    }

    /**
     * 手动上传log
     *
     * @param date 日期
     */
    public static void uploadLogByGroup(final int logType, final String date) {
        enqueueLogTask(65, logType, date, null);
    }

    /**
     * 由语音触发的日志上传
     */
    public static void uploadLogByAsr() {
        // Uploads only when isBlcBackground holds and DateHelper.isOneDay is false for both the
        // last voice-triggered upload time and the last successful upload time.
        if (BlcConfig.isBlcBackground() && !DateHelper.isOneDay(LogSettings.getAsrLogUploadTime()) &&
                !DateHelper.isOneDay(LogSettings.getLogUploadSuccTime())) {
            // The current time is recorded before queueing, so the next call's first check is made
            // against it.
            LogSettings.saveAsrLogUploadTime(System.currentTimeMillis());
            LogSettings.setLogSettingValue(Integer.valueOf(0), System.currentTimeMillis());
            enqueueLogTask(65, 0, null, null);
        }

    }

    /**
     * 通过闹钟上传日志
     */
    public static void uploadLogByAlarm() {
        if (BlcConfig.isBlcBackground()) {
            LogAlarmManager.getInstance().uploadByAlarm(0);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static BaseEnvironment getBaseEnvironment() {
        return baseEnvironment;
    }

    public static SettingsCallback getSettingsCallback() {
        return settingsCallback;
    }

    /**
     * 判断当前网络状态是否为wifi联网，wifi联网返回true，非wifi则返回false<br>
     *
     * @return 当前是否为wifi联网，wifi返回true,否则返回false
     */
    public static boolean isWifiNetworkType() {
        boolean isWifi = false;
        // Returns false before initLogSystem, or after destoryLogSystem, when the fields are null.
        if (context != null && baseEnvironment != null) {
            isWifi = baseEnvironment.isWifiNetworkType(context);
        }
        return isWifi;
    }
}

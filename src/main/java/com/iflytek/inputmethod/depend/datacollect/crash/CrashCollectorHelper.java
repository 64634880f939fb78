/*
 * Wraps the crash collection library's static API in static helpers that log their arguments when
 * debug logging is on and then forward them. initCrashCollector and stop share the volatile
 * crashSdkInited flag, so a second init does nothing until stop runs, and stop does nothing before
 * init. Init configures the collector before calling CrashCollector.init, then applies per-process
 * OOM settings, and adds the OOM model and report listener only when uploads are allowed. bug2Map
 * flattens a bug record into string pairs.
 */
package com.iflytek.inputmethod.depend.datacollect.crash;

import android.content.Context;
import android.os.Build;

import app.CrashConfig;
import app.CrashInfoCallback;
import app.CrashReportListener;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.XLog;
import com.iflytek.crashcollect.bug.BugEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃采集类InputSDK接口
 * 
 */
public class CrashCollectorHelper {

    private static final String TAG = "CrashCollectorHelper";
    /**
     * Only hasEnableCrashSdk reads this, and nothing in this class assigns it, so that method
     * always returns true.
     */
    private static boolean crashSdkFlag = true;
    /**
     * Set by initCrashCollector and cleared by stop, so each of those runs its body only once per
     * init/stop cycle.
     */
    private static volatile boolean crashSdkInited = false;

    public static boolean hasEnableCrashSdk() {
        return crashSdkFlag;
    }

    public static void initCrashCollector(Context context, boolean allowLog) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "initCrashCollector()， isUpload is " + allowLog);
        }

        // Repeated init calls return here without touching the collector again; the flag is set
        // before any library call below.
        if(crashSdkInited){
            if(Logging.isDebugLogging()) {
                Logging.d(TAG, "initCrashCollector | crashsdk is open, return!");
            }
            return;
        }
        crashSdkInited = true;

        // The process name picks the process-specific settings further down and is also handed to
        // the info callback.
        String processName = PackageUtils.getProcessName(context);
        CrashCollector.setMaxOptimizeUploadBugCount(50);
        // Matches on a substring of the primary ABI: "armeabi" and "armeabi-v7a" enable native
        // monitoring, while "arm64-v8a" and "x86" do not, since neither contains "armeabi".
        boolean isArm = Build.CPU_ABI.contains("armeabi");
        CrashCollector.setEnableNativeCrashMonitor(isArm);
        CrashCollector.setEnableUpload(allowLog, null);
        // All the setters above run before init in this method.
        CrashCollector.init(context, "100IME", new CrashInfoCallback(context, processName));

        if("com.iflytek.inputmethod.oppo".equals(processName)) {
            CrashConfig.init(context);
        }
        // For these two processes OOM model 2 is turned off; model 1 is still turned on below when
        // allowLog is true, whatever the process.
        if("com.iflytek.inputmethod.oppo".equals(processName) || "com.iflytek.inputmethod.settings".equals(processName)) {
            CrashCollector.setOomMimosaModel(2, false);
        }

        if (allowLog) {//允许上传数据才启用
            CrashCollector.setOomMimosaModel(1, true);//默认启用oom上报
            CrashCollector.setBugListener(new CrashReportListener(context));
        }
    }

    /**
     * Does nothing unless init ran; clearing the flag lets a later initCrashCollector run again.
     * CrashConfig.release runs in every process, although CrashConfig.init runs only in the main
     * input-method process.
     */
    public static void stop(Context context) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "stop");
        }

        if(!crashSdkInited) {
            if(Logging.isDebugLogging()) {
                Logging.d(TAG, "stop | crashsdk is not open, return!");
            }
            return;
        }
        crashSdkInited = false;

        CrashCollector.stop();
        CrashConfig.release(context);
    }

    /**
     * 设置crashsdk的上传流量策略(0：关闭crashsdk)
     * @param strategy 流量策略
     */
    public static void setTrafficStrategy(Context context, int strategy) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "setTrafficStrategy | isUpload is " + strategy);
        }

        // Strategy 0 sets both upload types to 0 and switches ANR and exception monitoring off; 1
        // sets mobile to 0 and Wi-Fi to 1; 2 sets both to 2 and turns on crash notifications. The
        // monitors turned off by 0 are not turned back on by 1 or 2, and any other value changes
        // nothing.
        if(strategy == 0) {
            CrashCollector.setUploadTypeByMobile(0);
            CrashCollector.setUploadTypeByWifi(0);
            CrashCollector.setEnableAnrCrashMonitor(false);
            CrashCollector.setEnableExceptionMonitor(false);
        } else if(strategy == 1) {
            CrashCollector.setUploadTypeByMobile(0);
            CrashCollector.setUploadTypeByWifi(1);

        } else if(strategy == 2){
            CrashCollector.setUploadTypeByMobile(2);
            CrashCollector.setUploadTypeByWifi(2);
            CrashCollector.setEnableCrashNotification(true);//通知栏显示崩溃通知
        }
    }

    public static void setChannelId (Context context, String channelId) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "setChannelId | channelId = " + channelId);
        }
        CrashCollector.setChannelId(channelId);
    }

    /**
     * 写入开关状态
     */
    public static void addCrashSetup(Context context, String modleName, String parmName, String parmVerve) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "addCrashSetup | moduleName = " + modleName + ", parmName = " + parmName + ", parmValue = " + parmVerve);
        }

        CrashCollector.addCrashSetup(modleName, parmName, parmVerve);
    }

    public static void addCallStack(Context context, String moduleName, String value) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "addCrashSetup | moduleName = " + moduleName + ", value = " + value);
        }

        CrashCollector.addCallStack(moduleName, value);
    }

    /**
     * 设置用户身份
     *
     */
    public static void setUid(Context context, String uid) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "setUid(), uid is " + uid);
        }

        CrashCollector.setUid(uid);
    }

    /**
     * 设置当前使用的应用AppId
     */
    public static void setUsedApp(Context context, String usedApp) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "setUsedApp | usedApp = "+ usedApp);
        }

        CrashCollector.setUsedApp(usedApp);
    }

    public static void throwCatchException(Throwable e) {
        CrashCollector.postCatchedException(e);
    }

    public static void log(String tag, String log) {
        XLog.d(tag, log);
    }

    public static void putUserData(String key, String value) {
        CrashCollector.putUserData(key, value);
    }


    /**
     * Returns null for a null bug; otherwise every value is a string, so type 3 becomes "3" and
     * count 5 becomes "5". The "packagename" key carries bug.extra.
     */
    public static Map<String, String> bug2Map(BugEntity bug, int count) {
        if (bug == null) {
            return null;
        }
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("uid", bug.uid);
        extra.put("version", bug.version);
        extra.put("channel", bug.channel);
        extra.put("crashtime", bug.crashtime);
        extra.put("type", "" + bug.type);
        extra.put("crashstack", bug.crashstack);
        extra.put("exname", bug.exname);
        extra.put("feature", bug.feature);
        extra.put("bugid", bug.bugid);
        extra.put("count", String.valueOf(count));
        extra.put("progressname", bug.progressname);
        extra.put("threadname", bug.threadname);
        extra.put("packagename", bug.extra);
        return extra;
    }

    /**
     * Does the same as flush apart from the log text.
     */
    public static void triggerUpload() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "triggerUpload");
        }
        CrashCollector.flush();
    }

    public static void flush() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "flush");
        }
        CrashCollector.flush();
    }
}

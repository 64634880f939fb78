package com.iflytek.inputmethod.depend.datacollect.apm;

import android.content.Context;
import android.os.StrictMode;

import com.iflytek.common.util.log.Logging;

/**
 * StrictMode 设置：调试日志打开时检测主线程与虚拟机违规并输出日志；分享文件时允许 file:// Uri。
 */
public class StrictModeHelper {

    public static void start(Context context) {
        // Without debug logging no policy is installed.
        if (!Logging.isDebugLogging()) {
            return;
        }
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }

    /**
     * 去掉虚拟机策略中的 file:// Uri 检查，使旧式文件分享不会抛出 FileUriExposedException
     */
    public static void strictModeDisableDeathOnFileUriExposure() {
        // An empty builder replaces the whole VM policy, which also drops the detections installed
        // by start.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}

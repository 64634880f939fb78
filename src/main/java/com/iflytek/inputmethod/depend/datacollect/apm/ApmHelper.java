package com.iflytek.inputmethod.depend.datacollect.apm;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.common.util.log.Logging;

/**
 * 性能监控入口。本包未集成性能监控SDK，监控始终关闭；方法耗时只在调试日志中输出。
 */
public class ApmHelper {

    private static final String TAG = "ApmHelper";

    /**
     * One slot shared by all threads: a nested or concurrent start replaces the earlier method.
     */
    private static String sTraceMethod;

    private static long sTraceStart;

    public static boolean isEnableApm() {
        return false;
    }

    public static void initApm(Context context) {
    }

    public static void startMemoryWatchSampler() {
    }

    public static void startBlockDetect(Context context) {
    }

    public static void startMethodTrace(String method) {
        sTraceMethod = method;
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the measured cost.
        sTraceStart = SystemClock.elapsedRealtime();
    }

    public static void endMethodTrace() {
        if (sTraceMethod != null && Logging.isDebugLogging()) {
            Logging.d(TAG, sTraceMethod + " cost " + (SystemClock.elapsedRealtime() - sTraceStart) + "ms");
        }
        // Cleared even when nothing is logged, so a second end call prints nothing.
        sTraceMethod = null;
    }
}

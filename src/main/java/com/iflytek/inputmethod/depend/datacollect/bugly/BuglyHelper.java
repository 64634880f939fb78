package com.iflytek.inputmethod.depend.datacollect.bugly;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

/**
 * Bugly 崩溃上报的开关与入口。本包未集成 Bugly SDK，开关始终关闭，CrashHelper 因此使用
 * CrashLogCollection；打开时的调用只记调试日志。
 */
public class BuglyHelper {

    private static final String TAG = "BuglyHelper";

    /**
     * Constant false; isBuglyOpen always returns it.
     */
    private static final boolean BUGLY_OPEN = false;

    private static volatile boolean sInited = false;

    private static ExtraInfoCallback sExtraInfoCallback;

    /**
     * 崩溃时附带的额外信息
     */
    public interface ExtraInfoCallback {
        String getCurrentBundleInfos();
    }

    public static boolean isBuglyOpen() {
        return BUGLY_OPEN;
    }

    public static void initBugly(Context context) {
        // Only sets the flag read by isInit; no SDK is started here.
        sInited = true;
    }

    public static boolean isInit() {
        return sInited;
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    public static void setmExtraInfoCallback(ExtraInfoCallback callback) {
        sExtraInfoCallback = callback;
    }

    public static void throwCatchException(Throwable e) {
        // The exception is logged only with debug logging on; otherwise nothing is kept.
        if (Logging.isDebugLogging()) {
            Logging.e(TAG, "catched exception", e);
        }
    }

    public static void log(String tag, String log) {
        if (Logging.isDebugLogging()) {
            Logging.d(tag, log);
        }
    }
}

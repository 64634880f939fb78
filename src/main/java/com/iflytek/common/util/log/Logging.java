package com.iflytek.common.util.log;

import android.util.Log;

/**
 * 日志工具：调试开关打开时输出到控制台
 */
public final class Logging {

    private static final String DEFAULT_TAG = "FlyIME";

    /**
     * volatile so a switch made on one thread is seen by logging threads without locking. It
     * starts false, so every method except forcePrintError is silent.
     */
    private static volatile boolean sDebugLogging = false;

    private Logging() {
    }

    public static boolean isDebugLogging() {
        return sDebugLogging;
    }

    public static void setDebugLogging(boolean debugLogging) {
        sDebugLogging = debugLogging;
    }

    /**
     * Arguments, including any string building in the call, are evaluated even when logging is
     * off.
     */
    public static void v(String tag, String msg) {
        if (sDebugLogging) {
            // String.valueOf logs a null msg as the text "null".
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (sDebugLogging) {
            Log.v(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * Uses DEFAULT_TAG as the tag.
     */
    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebugLogging) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sDebugLogging) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebugLogging) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (sDebugLogging) {
            Log.i(tag, String.valueOf(msg), tr);
        }
    }

    public static void w(String tag, String msg) {
        if (sDebugLogging) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sDebugLogging) {
            Log.w(tag, String.valueOf(msg), tr);
        }
    }

    public static void e(String tag, String msg) {
        if (sDebugLogging) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sDebugLogging) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * 不受调试开关控制，始终输出错误日志
     */
    public static void forcePrintError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

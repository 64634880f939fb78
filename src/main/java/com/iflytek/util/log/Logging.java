package com.iflytek.util.log;

import android.util.Log;

/**
 * Debug logging switch and android.util.Log wrappers; nothing is logged while it is off.
 */
public class Logging {

    /**
     * Volatile, so a switch made on one thread is seen by logging on every other thread. It is off
     * until set.
     */
    private static volatile boolean sDebugLogging;

    protected Logging() {
    }

    public static void setDebugLogging(boolean enable) {
        sDebugLogging = enable;
    }

    /**
     * Callers check this before building a costly message, so no string is built while logging is
     * off.
     */
    public static boolean isDebugLogging() {
        return sDebugLogging;
    }

    public static void v(String tag, String msg) {
        if (sDebugLogging) {
            // String.valueOf hands a null message to Log as the text "null".
            Log.v(tag, String.valueOf(msg));
        }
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
}

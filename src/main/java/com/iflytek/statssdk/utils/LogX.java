package com.iflytek.statssdk.utils;

import android.util.Log;

/**
 * Debug log of the stats SDK. Every message is written only while debug output is switched on
 * (Logger.setDebugable); the isXxx() checks let callers skip building the message.
 */
public final class LogX {

    private static volatile boolean debug = false;

    private LogX() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugging() {
        return debug;
    }

    public static boolean isLoggable() {
        return debug;
    }

    public static void d(String tag, String msg, Throwable t) {
        if (debug) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (debug) {
            Log.w(tag, String.valueOf(msg), t);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (debug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        if (debug) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}

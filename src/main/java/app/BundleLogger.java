package app;

import android.util.Log;

/**
 * Log of the bundle runtime; on when the framework's debug logging is on (see Logger2).
 */
public final class BundleLogger {

    private BundleLogger() {
    }

    public static boolean isEnabled() {
        return Logger2.isLogEnabled();
    }

    /**
     * Same switch as isEnabled.
     */
    public static boolean isDebug() {
        return Logger2.isLogEnabled();
    }

    /**
     * These write whatever the switch says; callers check isEnabled or isDebug first where they
     * want that.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable err) {
        Log.e(tag, msg, err);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

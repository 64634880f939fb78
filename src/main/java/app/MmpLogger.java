package app;

import com.iflytek.common.util.log.Logging;

/**
 * Log helper of the MMP web container; it writes through Logging, so it follows the app's debug
 * logging switch.
 */
public final class MmpLogger {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private MmpLogger() {
    }

    /**
     * Lets callers skip building debug messages when debug logging is off.
     */
    public static boolean isDebugEnabled() {
        return Logging.isDebugLogging();
    }

    public static void debug(String tag, String msg) {
        Logging.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Logging.d(tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        Logging.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logging.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Logging.w(tag, msg, tr);
    }
}

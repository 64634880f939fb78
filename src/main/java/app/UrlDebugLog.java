package app;

import com.iflytek.common.util.log.Logging;

/**
 * Debug log of the config data layer (url addresses, provider/service binding). Writes only while
 * debug logging is on.
 */
public class UrlDebugLog {

    private static final String TAG = "ConfigData";

    public static boolean isEnabled() {
        return Logging.isDebugLogging();
    }

    public static void log(String msg) {
        Logging.d(TAG, msg);
    }

    public static void log(Throwable e) {
        // Logs the throwable's string form as the message and passes the throwable itself for its
        // stack trace.
        Logging.e(TAG, String.valueOf(e), e);
    }
}

package app;

import com.iflytek.common.util.log.Logging;

/**
 * Debug log of the network monitor.
 */
final class ConnectivityLog {

    private static final String TAG = "NetworkMonitor";

    private ConnectivityLog() {
    }

    /**
     * Writes nothing unless debug logging is on; the message is built anyway.
     */
    static void log(String msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, msg);
        }
    }
}

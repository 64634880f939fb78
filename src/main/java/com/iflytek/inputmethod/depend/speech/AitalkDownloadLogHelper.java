package com.iflytek.inputmethod.depend.speech;

import com.iflytek.common.util.log.Logging;

/**
 * Records the steps of the silent download of the offline speech engine: matched, first try,
 * retries and the result, each with its reason code.
 */
public final class AitalkDownloadLogHelper {

    private static final String TAG = "AitalkDownloadLog";

    private AitalkDownloadLogHelper() {
    }

    /**
     * The user matched the conditions for a silent download.
     */
    public static void collectMatchedSilent() {
        log("matched", null);
    }

    /**
     * @param reason 0 started, 1 CDN limited, 2 battery limited
     */
    public static void collectSilentFirstTry(String reason) {
        log("first_try", reason);
    }

    /**
     * @param reason 0 started, 1 CDN limited, 2 battery limited, 3 network limited, 4 count exceeded
     */
    public static void collectSilentRetry(String reason) {
        log("retry", reason);
    }

    /**
     * @param result 1 or 3 succeeded, 0 or 2 failed (first try or retry)
     */
    public static void collectSilentDownloadSucess(String result) {
        log("result", result);
    }

    /**
     * Writes only with debug logging on. The value is appended only when non-null; for example,
     * step "retry" with "3" logs "silent download retry: 3".
     */
    private static void log(String step, String value) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "silent download " + step + (value != null ? ": " + value : ""));
        }
    }
}

package app;

import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

/**
 * Engine state noted for crash reports: each key and value goes to the crash log while crash
 * collection is on.
 */
final class HcrDiagnostics {

    private HcrDiagnostics() {
    }

    /**
     * Same as put.
     */
    static void record(String key, String value) {
        put(key, value);
    }

    static void put(String key, String value) {
        if (CrashHelper.isCrashCollectOpen()) {
            // A null key or value shows as "null". Nothing is logged while collection is off.
            CrashHelper.log("HcrDiagnostics", key + "=" + value);
        }
    }
}

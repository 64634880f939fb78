package app;

import android.content.Context;

/**
 * Crash-report settings of the keyboard process. forceBackground marks every crash as a background
 * crash; it is off unless set while the collector runs.
 */
public final class CrashConfig {

    /**
     * Volatile, so a crash handler on another thread sees the latest value.
     */
    public static volatile boolean forceBackground = false;

    private CrashConfig() {
    }

    public static void init(Context context) {
        // Both init and release turn it off, so a value set in one run never carries into the
        // next.
        forceBackground = false;
    }

    public static void release(Context context) {
        forceBackground = false;
    }
}

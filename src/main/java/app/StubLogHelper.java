package app;

import android.content.Context;

// No-op logging helper: debug is always off and messages are discarded
public class StubLogHelper {
    public static boolean isDebugEnabled(Context context) {
        // Always returns false, whatever context is passed, so debug-only paths never run.
        return false;
    }

    public static void logDebugMessage(String message) {
    }

    public static void logInfoMessage(String message) {
    }
}

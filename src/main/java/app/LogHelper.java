/*
 * Thin wrappers over android.util.Log, gated by one static switch shared by all callers. When the
 * switch is off nothing is logged and each method returns 0 instead of the value Log returns.
 */
package app;

import android.util.Log;

public class LogHelper {

    /**
     * Logging starts enabled, and setEnabled changes it for every caller at once because the flag
     * is static.
     */
    protected static boolean enabled = true;

    public static int warn(String tag, String msg) {
        return enabled ? Log.w(tag, msg) : 0;
    }

    public static int warnWithException(String tag, String msg, Throwable e) {
        return enabled ? Log.w(tag, msg, e) : 0;
    }

    public static int debug(String tag, String msg) {
        return enabled ? Log.d(tag, msg) : 0;
    }

    public static int info(String tag, String msg) {
        return enabled ? Log.i(tag, msg) : 0;
    }

    public static int error(String tag, String msg, Throwable e) {
        return enabled ? Log.e(tag, msg, e) : 0;
    }

    public static void setEnabled(boolean state) {
        enabled = state;

    }

    public static boolean isEnabled() {
        return enabled;
    }

}

package com.iflytek.util;

import android.content.Context;

import com.iflytek.common.util.system.ImeUtils;

/**
 * Whether this app's input method is enabled in the system settings, and whether it is the
 * selected (default) input method.
 */
public final class ImeServiceHelper {

    private ImeServiceHelper() {
    }

    public static boolean isOurInputMethodEnabled(Context context) {
        // Any state other than STATE_DISABLED, including STATE_DEFAULT, counts as enabled.
        return ImeUtils.getOurInputMethodState(context) != ImeUtils.STATE_DISABLED;
    }

    public static boolean isOurInputMethodInUse(Context context) {
        // Being enabled is not enough: only the selected input method counts.
        return ImeUtils.getOurInputMethodState(context) == ImeUtils.STATE_DEFAULT;
    }
}

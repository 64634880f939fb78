package com.iflytek.inputmethod.process;

import android.app.ActivityManager;
import android.content.Context;

import com.iflytek.inputmethod.oppo.FlyIME;

import java.util.List;

/**
 * Tells whether the input method service of this app is running.
 */
public final class ImeProcessChecker {

    private ImeProcessChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isImeRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE keeps the list from being cut short before this service appears.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Both package and class must match, so a same-named service of another app does not
            // count.
            if (info.service != null && context.getPackageName().equals(info.service.getPackageName())
                    && FlyIME.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

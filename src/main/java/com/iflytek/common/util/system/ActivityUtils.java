package com.iflytek.common.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * ActivityUtils
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * context 所属的 Activity 是否已销毁或正在结束；不属于 Activity 时为 false
     */
    public static boolean isDestroyed(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity. It stops when a wrapper is
        // its own base, which would otherwise loop forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An Activity that is finishing also counts as destroyed.
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}

package com.garberex.appcompat.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

/**
 * Dark mode helpers of the COUI widgets.
 */
public class COUIDarkModeUtil {

    /**
     * Whether the context's configuration is in night mode.
     */
    public static boolean isNightMode(Context context) {
        // A null context counts as day mode instead of throwing.
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Lets the system force-darken the view or not (Android 10 and later).
     */
    public static void setForceDarkAllow(View view, boolean allow) {
        // setForceDarkAllowed exists only from API 29 (Q). Earlier releases skip the call, and a
        // null view is ignored.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(allow);
        }
    }
}

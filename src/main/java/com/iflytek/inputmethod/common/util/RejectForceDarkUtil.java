/*
 * Turns off force-dark rendering for one view by calling View.setForceDarkAllowed(false) through
 * reflection, but only when the release string starts with "10" or equals "Q" and the SDK level is
 * at least P; for a null view or any other release it does nothing.
 */
package com.iflytek.inputmethod.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import com.iflytek.common.util.log.Logging;

import java.lang.reflect.Method;

public class RejectForceDarkUtil {

    private static final String TAG = RejectForceDarkUtil.class.getSimpleName();

    public static void rejectForceDark(View view) {
        if (view == null) {
            return;
        }
        String androidVersion = Build.VERSION.RELEASE;
        if ((androidVersion.startsWith("10") || androidVersion.equals("Q")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                @SuppressLint("PrivateApi") Class<?> cls = Class.forName("android.view.View");
                Method method = cls.getDeclaredMethod("setForceDarkAllowed", boolean.class);
                method.setAccessible(true);
                method.invoke(view, false);

                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "setForceDarkAllowed false");
                }
            } catch (Throwable throwable) {
                if (Logging.isDebugLogging()) {
                    Logging.e(TAG, "setForceDarkAllowed: " + throwable.getMessage());
                }
            }
        }
    }
}

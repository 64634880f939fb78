package com.iflytek.inputmethod.common.util;

import android.app.Application;

/**
 * Holds the Application, set once when it starts.
 */
public final class AppUtil {

    private static Application sApplication;

    private AppUtil() {
    }

    public static void setApplication(Application application) {
        // No synchronization; getApplication returns null until this is called.
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}

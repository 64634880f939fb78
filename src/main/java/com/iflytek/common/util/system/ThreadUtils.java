package com.iflytek.common.util.system;

import android.os.Looper;

/**
 * ThreadUtils
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * 当前是否为主线程
     */
    public static boolean isUiThread() {
        // True only on the thread that runs the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

/*
 * Keeps one process-wide lifecycle tracker registered on the Application and answers foreground
 * queries from it. register first unregisters any tracker left from an earlier call, then installs
 * a fresh one only when the context is an Application and the platform is at least Ice Cream
 * Sandwich; unregister removes it. isForeground and getForegroundActivityName read the static
 * tracker without locking and report false or null while none is registered.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.iflytek.common.util.log.Logging;

/**
 * 应用前台状态维护类，仅支持SDK 14以上版本，其他版本不做任何处理
 * <p/>
 * 对于SDK 14以上版本的app，通过Application#registerActivityLifecycleCallbacks注册监听来跟踪Activity状态
 */

public class ForegroundStateHolder {
    private static Application application;
    private static ActivityLifecycleTracker callbacks;

    /**
     * 注册Activity生命周期监听，若已有旧的监听则先注销；
     * 仅当Context为Application类型时才能注册成功
     */

    @SuppressWarnings("ConstantConditions")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static synchronized void register(Context context) {
        boolean result = false;

        if (null != context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Re-registering starts a new tracker with an empty list, so activities started
                // before this call are not counted until they start again.
                if (null != application && null != callbacks) {
                    application.unregisterActivityLifecycleCallbacks(callbacks);
                    callbacks = null;
                    application = null;
                    if (Logging.isDebugLogging()) {
                        Logging.d("crashcollector_ForegroundStateHolder", "unregister old activity lifecycleCallback success!");
                    }
                }

                // An Activity or Service context is not an Application, so nothing is registered
                // and the failure message is logged.
                if (null == callbacks && context instanceof Application) {
                    callbacks = new ActivityLifecycleTracker();
                    application = (Application) context;
                    application.registerActivityLifecycleCallbacks(callbacks);
                    result = true;
                }
            }

            if (Logging.isDebugLogging()) {
                Logging.d("crashcollector_ForegroundStateHolder", result ? "register activity lifecycleCallback success!"
                        : "register activity lifecycleCallback failure! context: " + context.getClass().getName());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static synchronized void unregister() {
        if (null != application && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && null != callbacks) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            application = null;
            callbacks = null;
        }
    }


    /**
     * is the app running foreground
     *
     * @return if running foreground, true
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean isForeground() {
        // True only while some started activity has not stopped, e.g. start A, start B, stop A
        // leaves B in the list and gives true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                null != callbacks && callbacks.hasStartedActivities();
    }

    public static String getForegroundActivityName() {
        // Null when no tracker is registered; "keyboard" when one is registered but no activity
        // has resumed yet.
        return null != callbacks && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .ICE_CREAM_SANDWICH ? callbacks.getActivityNameOrKeyboard() : null;
    }


}

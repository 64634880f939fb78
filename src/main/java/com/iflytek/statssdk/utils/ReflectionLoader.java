package com.iflytek.statssdk.utils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

/**
 * Loading of optional classes by name, and the process layout of the sdk's service.
 */
public final class ReflectionLoader {

    private ReflectionLoader() {
    }

    /**
     * Creates the named class with its no-argument constructor; null when the class is missing,
     * can't be created or is not of the given type.
     */
    public static <T> T loadInstance(String className, Class<T> type) {
        // An empty class name or a null type gives null without trying to load anything.
        if (TextUtils.isEmpty(className) || type == null) {
            return null;
        }
        try {
            // Throwable is caught, so a missing class, a missing or inaccessible no-argument
            // constructor and a failing static initializer all end in null.
            Object instance = Class.forName(className).newInstance();
            // An object of another type is dropped and null returned, so the caller never gets a
            // ClassCastException.
            return type.isInstance(instance) ? type.cast(instance) : null;
        } catch (Throwable t) {
            if (LogX.isDebugging()) {
                LogX.log("ReflectionLoader", "load " + className + " fail", t);
            }
            return null;
        }
    }

    /**
     * Whether the service is declared to run in a process other than the app's own; false when it
     * is not declared at all.
     */
    public static boolean isMultiProcess(Context context, Class<? extends Service> serviceClass) {
        if (context == null || serviceClass == null) {
            return false;
        }
        try {
            ServiceInfo info = context.getPackageManager()
                    .getServiceInfo(new ComponentName(context, serviceClass), 0);
            String appProcess = context.getApplicationInfo().processName;
            // An empty process name, or one equal to the app's, counts as running in the app's own
            // process.
            return info != null && !TextUtils.isEmpty(info.processName)
                    && !TextUtils.equals(info.processName, appProcess);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

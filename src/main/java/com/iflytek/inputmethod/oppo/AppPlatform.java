/*
 * Holds the process-wide target platform in a static field that starts as PHONE. Only resetToPhone
 * writes it, and both checks compare against it.
 */
package com.iflytek.inputmethod.oppo;

/**
 * 作用: 集成多个产品，区分平台。
 */
public final class AppPlatform {

    public enum AppTarget {
        PHONE, PAD, TV
    }

    private static AppTarget target = AppTarget.PHONE;

    public static void resetToPhone() {
        target = AppTarget.PHONE;
    }

    public static boolean isPhone() {
        return target == AppTarget.PHONE;
    }

    public static boolean isPad() {
        return target == AppTarget.PAD;
    }
}

/*
 * Reads a vendor ROM version code by calling a build class's getter through reflection, and
 * returns UNKNOWN (0) on any failure.
 */
package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.util.Log;

import java.lang.reflect.Method;

public class OplusRomVersionUtils {
    private static final String TAG = "RomVersionUtil";
    public static final int UNKNOWN = 0;
    public static final int ColorOS_1_0 = 1;
    public static final int ColorOS_1_2 = 2;
    public static final int ColorOS_1_4 = 3;
    public static final int ColorOS_2_0 = 4;
    public static final int ColorOS_2_1 = 5;
    public static final int ColorOS_3_0 = 6;


    public static int getRomVersionCode() {
        int version = UNKNOWN;
        try {
            Class<?> clazz = Class.forName("com.color.os.ColorBuild");
            if (clazz != null) {
                // The getter is found by name and invoked with the Class object as receiver. A
                // missing class or method, a failed call, or a null or non-Integer result all end
                // in the catch block and yield 0.
                Method m = clazz.getDeclaredMethod("getColorOSVERSION");
                version = (Integer) m.invoke(clazz);
            }
        } catch (Exception e) {
            Log.e(TAG, "getRomVersionCode failed. error = " + e.getMessage());
            version = UNKNOWN;
        }
        return version;
    }

}

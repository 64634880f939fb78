package com.iflytek.common.util.data;

import android.content.Context;

/**
 * 计算工具
 */
public final class CalculateUtils {

    private CalculateUtils() {
    }

    public static int convertDipOrPx(Context context, float dip) {
        return ConvertUtils.convertDipOrPx(context, dip);
    }

    public static int minimum(int a, int b) {
        return Math.min(a, b);
    }

    /**
     * 值在数组中的下标，没有返回-1
     */
    public static int getIntArrayPos(int value, int[] array) {
        // A null array is reported the same as a value that is not found.
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null array gives null. Each entry that cannot be parsed becomes 0, so the result always
     * has the same length as the input.
     */
    public static int[] strArrayToIntArray(String[] array) {
        if (array == null) {
            return null;
        }
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = ConvertUtils.getInt(array[i]);
        }
        return result;
    }
}

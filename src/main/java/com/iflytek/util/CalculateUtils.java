package com.iflytek.util;

public class CalculateUtils {

    /**
     * Integer sum
     */
    public static int sum(int... args) {
        int result = 0;
        if (null != args) {
            for (int arg : args) {
                result += arg;
            }
        }
        return result;
    }

    /**
     * Integer max
     */
    public static int max(int... args) {
        // With no arguments the result is Integer.MIN_VALUE.
        int result = Integer.MIN_VALUE;
        if (null != args) {
            for (int arg : args) {
                result = Math.max(result, arg);
            }
        }
        return result;
    }

    /**
     * compare whether two float values are equal
     *
     * @return return true when a == b
     */
    public static boolean isEqualValue(float a, float b) {
        float c = a - b;
        // Values are treated as equal within a fixed tolerance of 1e-6, not a relative one.
        if (c > -0.000001 && c < 0.000001) {
            return true;
        } else {
            return false;
        }
    }

}

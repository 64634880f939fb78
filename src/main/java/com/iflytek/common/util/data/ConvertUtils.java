package com.iflytek.common.util.data;

import android.content.Context;
import android.util.TypedValue;

/**
 * 数据类型转换工具
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * 字符串转整数，失败返回0
     */
    public static int getInt(String value) {
        // Null, blank, non-numeric and out-of-range input all give 0, which cannot be told apart
        // from a real "0".
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float getFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * "1"/"true" 为真
     */
    public static boolean getBool(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        // Only "1" and "true" (any case) count as true, so "yes" or "2" give false.
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    /**
     * 十六进制字符串转整数（可带0x前缀），失败返回0
     */
    public static int get16BandInt(String value) {
        if (value == null) {
            return 0;
        }
        String v = value.trim();
        if (v.startsWith("0x") || v.startsWith("0X")) {
            v = v.substring(2);
        }
        try {
            // The value is parsed as a long and then narrowed, so eight digits above 7FFFFFFF wrap
            // to a negative int ("FFFFFFFF" gives -1). A value too large for a long gives 0.
            return (int) Long.parseLong(v, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 颜色字符串（RRGGBB / AARRGGBB，可带#或0x前缀）转颜色值，六位时补不透明
     */
    public static int getColor(String value) {
        if (value == null) {
            return 0;
        }
        String v = value.trim();
        if (v.startsWith("#")) {
            v = v.substring(1);
        } else if (v.startsWith("0x") || v.startsWith("0X")) {
            v = v.substring(2);
        }
        try {
            long color = Long.parseLong(v, 16);
            // Six digits or fewer get a full alpha byte, so "FF0000" gives 0xFFFF0000. Three
            // digits are not expanded: "F00" gives 0xFF000F00.
            if (v.length() <= 6) {
                color |= 0xFF000000L;
            }
            return (int) color;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 0x开头的颜色字符串转颜色值
     */
    public static int getColorWith0X(String value) {
        return getColor(value);
    }

    /**
     * 将字符串中的 \\uXXXX 转义序列转成对应字符
     */
    public static String getUnicodeString(String value) {
        if (value == null || value.indexOf("\\u") < 0) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.length());
        int i = 0;
        int len = value.length();
        while (i < len) {
            char c = value.charAt(i);
            if (c == '\\' && i + 5 < len && value.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape, keep as it is
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    public static int convertDipOrPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so a signed 0.5 is added to round to the nearest pixel
        // on both sides. At density 2, 0.3 gives 1.1 and then 1, and -0.3 gives -1.1 and then -1.
        return (int) (dip * scale + 0.5f * (dip >= 0 ? 1 : -1));
    }

    public static int sp2px(Context context, float sp) {
        // Only +0.5 is added, so this rounds to the nearest value only for non-negative results.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 整数转4字节（低位在前）
     */
    public static byte[] intToBytes(int value) {
        // Byte order is little-endian: 0x12345678 gives 78 56 34 12. bytes2Int reverses it.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        bytes[2] = (byte) ((value >> 16) & 0xFF);
        bytes[3] = (byte) ((value >> 24) & 0xFF);
        return bytes;
    }

    /**
     * 短整数转2字节（低位在前）
     */
    public static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        return bytes;
    }

    /**
     * 4字节（低位在前）转整数
     */
    public static int bytes2Int(byte[] bytes) {
        // Masking with 0xFF stops sign extension of each byte. The array needs at least four
        // bytes, or indexing throws.
        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
    }
}

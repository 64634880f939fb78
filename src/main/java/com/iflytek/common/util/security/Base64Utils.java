package com.iflytek.common.util.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64Utils
 * 标准 Base64 编解码（不换行）
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // NO_WRAP gives one line with no trailing newline.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        return decode(str.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // DEFAULT on decode also accepts line breaks. Malformed input returns null instead of
            // throwing.
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

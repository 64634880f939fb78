package com.iflytek.common.util.system;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * PropertyUtils
 * 读取系统设置项（Settings.System，其次 Settings.Secure）
 */
public final class PropertyUtils {

    private PropertyUtils() {
    }

    public static String getProperty(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // Settings.Secure is tried only when Settings.System gives null or an empty string. A read
        // failure in either lookup is treated like an absent value.
        String value = null;
        try {
            value = Settings.System.getString(context.getContentResolver(), key);
        } catch (Exception e) {
            // ignore
        }
        if (TextUtils.isEmpty(value)) {
            try {
                value = Settings.Secure.getString(context.getContentResolver(), key);
            } catch (Exception e) {
                // ignore
            }
        }
        return value;
    }
}

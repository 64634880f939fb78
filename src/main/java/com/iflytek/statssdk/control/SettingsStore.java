/*
 * Wraps the private preferences file stats_sdk_settings in static getters and setters that catch
 * every exception, falling back to the default on reads and doing nothing on writes. init must be
 * called first. Until then prefs is null, so reads silently return their defaults and writes are
 * lost. Writes use commit and complete synchronously. The typed helpers build keys for daily data
 * traffic, per-event-type upload times, the last config time and the active-log string.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class SettingsStore {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("stats_sdk_settings", Context.MODE_PRIVATE);
    }

    /**
     * Traffic is counted in a rolling 24-hour window (86400000 ms) from the stored record time.
     * Once the window lapses, the record time is reset to now, the counter to 0, and 0 is
     * returned. A missing record time (0) therefore resets on the first call.
     */
    public static synchronized long getDataTrafficUsed() {
        long dataUsed = 0L;
        // the traffic counter is reset once a day
        if(Math.abs(System.currentTimeMillis() - getLong("settings_record_data_traffic_time", 0L)) > 86400000L) {
            putLong("settings_record_data_traffic_time", System.currentTimeMillis());
            putLong("settings_used_data_traffic", 0L);
        } else {
            dataUsed = getLong("settings_used_data_traffic", 0L);
        }

        return dataUsed;
    }

    /**
     * A read-modify-write done under the class lock. The 24-hour window is checked only by
     * getDataTrafficUsed.
     */
    public static synchronized void addDataTraffic(long amount) {
        putLong("settings_used_data_traffic", amount + getLong("settings_used_data_traffic", 0L));
    }

    public static synchronized void setLastUploadTime(String eventType, long timeMillis) {
        // Example: eventType x is stored under settings_last_upload_time_x.
        putLong("settings_last_upload_time_" + eventType, timeMillis);
    }

    public static synchronized long getLastUploadTime(String eventType) {
        return getLong("settings_last_upload_time_" + eventType, 0L);
    }

    public static synchronized String getLastConfigTime() {
        return getString("last_get_config_time", "");
    }

    public static synchronized String getActiveLogString() {
        return getString("active_log_string", null);
    }

    public static synchronized void setActiveLogString(String activeString) {
        putString("active_log_string", activeString);
    }

    public static void putString(String key, String value) {
        try {
            Editor e = prefs.edit();
            e.putString(key, value);
            e.commit();
        } catch (Exception ignored) {
            ;
        }

    }

    public static void putBoolean(String key, boolean value) {
        try {
            Editor e = prefs.edit();
            e.putBoolean(key, value);
            e.commit();
        } catch (Exception ignored) {
            ;
        }

    }

    public static void putLong(String key, long value) {
        try {
            Editor e = prefs.edit();
            e.putLong(key, value);
            e.commit();
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * There is no caller default: an absent key or any failure gives false.
     */
    public static boolean getBoolean(String key) {
        boolean flag = false;

        try {
            flag = prefs.getBoolean(key, flag);
        } catch (Exception ignored) {
            ;
        }

        return flag;
    }

    public static long getLong(String key, long defValue) {
        long value = defValue;

        try {
            value = prefs.getLong(key, defValue);
        } catch (Exception ignored) {
            ;
        }

        return value;
    }

    public static String getString(String key, String defValue) {
        String value = defValue;

        try {
            value = prefs.getString(key, defValue);
        } catch (Exception ignored) {
            ;
        }

        return value;
    }
}

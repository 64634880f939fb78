/*
 * Static log settings backed by the preferences file logsettings.xml. The two upload times and the
 * forbid string are cached in static fields and written through on every change.
 */
package com.iflytek.logcollection.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.util.system.BaseSettings;
import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences;

public class LogSettings {

    private static BaseSettings settings;
    private static long asrLogUploadTime = 0;
    private static long logUploadSuccTime = 0;

    private static String forbidTimeStr = null;

    /**
     * Must run before any other method, since every write goes through settings. It also loads the
     * three cached values from the same file.
     */
    public static void initInstance(Context context) {
        SharedPreferences sp = new AsynSharedPreferences(context, "logsettings.xml");
        settings = new BaseSettings(context, sp);
        asrLogUploadTime = sp.getLong("last_asr_upload_time", 0);
        logUploadSuccTime = sp.getLong("last_upload_succ_time", 0);
        forbidTimeStr = sp.getString("log_forbid_time", null);
    }

    /**
     * Each type is stored under its decimal string, e.g. type 5 under key "5", and reads as 0 when
     * unset.
     */
    public static long getLogSettingValue(int type) {
        return settings.getLong("" + type, 0l);
    }

    public static void setLogSettingValue(int type, long time) {
        settings.putLong("" + type, time, true);
    }

    /**
     * The != compares references, so an equal string held in another object still triggers a
     * write.
     */
    public static void setLogForbidTimeStr(String forbidStr) {
        if (forbidTimeStr != forbidStr) {
            forbidTimeStr = forbidStr;
            settings.putString("log_forbid_time", forbidTimeStr, true);
        }
    }

    /**
     * Returns null when no string is stored. Otherwise it parses the comma-separated numbers, and
     * entries that fail to parse stay 0, e.g. "1,x,23" gives {1, 0, 23}.
     */
    public static int[] getLogForbidTime() {
        int[] hourTime = null;
        if (forbidTimeStr != null) {
            String[] strTime = TextUtils.split(forbidTimeStr, ",");
            if (strTime != null) {
                hourTime = new int[strTime.length];
                String tmp = null;
                for (int i = 0; i < hourTime.length; i++) {
                    tmp = strTime[i];
                    if (tmp != null) {
                        try {
                            hourTime[i] = Integer.valueOf(tmp);
                        } catch (NumberFormatException e) {

                        }
                    }
                }
            }
        }
        return hourTime;
    }

    public static void saveAsrLogUploadTime(long currentTime) {
        asrLogUploadTime = currentTime;
        settings.putLong("last_asr_upload_time", asrLogUploadTime, true);
    }

    public static long getAsrLogUploadTime() {
        return asrLogUploadTime;
    }

    public static void saveLogUploadSuccTime(long time) {
        logUploadSuccTime = time;
        settings.putLong("last_upload_succ_time", logUploadSuccTime, true);
    }

    public static long getLogUploadSuccTime() {
        return logUploadSuccTime;
    }
}

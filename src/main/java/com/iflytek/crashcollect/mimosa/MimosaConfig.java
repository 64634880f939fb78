package com.iflytek.crashcollect.mimosa;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the memory monitor, as sent by the stats sdk's near-line config: "enable" ("1" or
 * "true") switches it on, "heap_ratio" is the share of the heap limit (0..1) above which the heap
 * is dumped, "interval_hours" the least time between two dumps.
 */
public final class MimosaConfig {
    private static final String PREFS = "crashcollector_mimosa";
    private static MimosaConfig instance;

    private final SharedPreferences prefs;

    /**
     * There is one instance per process. It is bound to the application context when there is one,
     * so no activity is kept alive by it.
     */
    public static synchronized MimosaConfig getInstance(Context context) {
        if (instance == null) {
            instance = new MimosaConfig(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private MimosaConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Null keys are dropped. A null value removes the key, and get then reads it back as null.
     */
    public void put(String key, String value) {
        if (key != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public boolean isEnabled() {
        String value = get("enable");
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public float getHeapRatio() {
        try {
            // A missing value makes parseFloat throw and falls back to 0.85, as do 0, negatives
            // and values above 1.
            float ratio = Float.parseFloat(get("heap_ratio"));
            return ratio > 0f && ratio <= 1f ? ratio : 0.85f;
        } catch (Exception e) {
            return 0.85f;
        }
    }

    public long getIntervalMillis() {
        try {
            // Hours are raised to at least 1. For example, "0" gives 3,600,000 ms and "6" gives
            // 21,600,000 ms. A missing or non-numeric value gives 24 hours.
            return Math.max(1L, Long.parseLong(get("interval_hours"))) * 60L * 60L * 1000L;
        } catch (Exception e) {
            return 24L * 60L * 60L * 1000L;
        }
    }

    public long getLastDumpTime() {
        return prefs.getLong("last_dump_time", 0L);
    }

    public void setLastDumpTime(long time) {
        prefs.edit().putLong("last_dump_time", time).apply();
    }
}

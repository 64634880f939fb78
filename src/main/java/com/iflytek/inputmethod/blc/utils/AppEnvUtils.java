package com.iflytek.inputmethod.blc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.UUID;

/**
 * Identifiers of this install that requests carry. The speech (MSC) unique id is made once and
 * kept in the run config.
 */
public final class AppEnvUtils {

    private static final String KEY_MSC_UNIQUE_ID = "key_msc_unique_id";
    private static AppEnvUtils sInstance;

    private AppEnvUtils() {
    }

    public static synchronized AppEnvUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppEnvUtils();
        }
        return sInstance;
    }

    /**
     * Synchronized so that two threads cannot each make and store a different id.
     */
    public synchronized String getMscUniqueId() {
        String id = RunConfig.getString(KEY_MSC_UNIQUE_ID, null);
        // A missing or empty stored id is replaced by a new one.
        if (TextUtils.isEmpty(id)) {
            // A random UUID without its dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            RunConfig.setString(KEY_MSC_UNIQUE_ID, id);
        }
        return id;
    }
}

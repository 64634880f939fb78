package com.iflytek.inputmethod.depend.config.blcconfig;

import android.text.TextUtils;

import app.ConfigLoader;

import java.util.Map;

/**
 * Online (blc) parameters fetched from the server: integer switches keyed by code ("010023",
 * "110137", ...) and string values ("300001", ...). They are kept in the config groups
 * "blc_config" and "blc_config_string" of ConfigLoader, so they survive restarts.
 */
public class BlcConfig {

    private static final String GROUP_INT = "blc_config";
    private static final String GROUP_STRING = "blc_config_string";

    /** Keys starting with "0" are pull fields: closed (0) until the server sends a value. */
    private static final String C_PRF_PULL = "0";
    /** Keys starting with "1" are local fields: not collected (-1) until the server sends a value. */
    private static final String C_PRF_LOCAL = "1";

    public static final int C_CLOSE = 0;
    public static final int C_OPEN = 1;
    public static final int C_NOT_COLLECT = -1;

    /** Key of the translate mini program entry. */
    private static final String C_TRANSLATE_MINIAPP_ENTRY = "010139";

    /**
     * Volatile, so a write on one thread is seen by readers on others without a lock. It lives
     * only in memory, so every new process starts at true. It is separate from the BLC_BACKGROUND
     * value kept in AssistSettings.
     */
    private static volatile boolean sBlcBackground = true;

    /**
     * @return the value of the key; for an empty key 0; for a key the server never sent: 0 when it
     * starts with "0", -1 when it starts with "1", else 1
     */
    public static int getConfigValue(String confKey) {
        if (TextUtils.isEmpty(confKey)) {
            return C_CLOSE;
        }
        // With nothing stored, "010139" gives 0, "110137" gives -1, and a key like "210000" gives
        // 1.
        int def;
        if (confKey.startsWith(C_PRF_PULL)) {
            def = C_CLOSE;
        } else if (confKey.startsWith(C_PRF_LOCAL)) {
            def = C_NOT_COLLECT;
        } else {
            def = C_OPEN;
        }
        // A stored value always wins over the prefix default, including a stored 0 or -1.
        return ConfigLoader.getInt(GROUP_INT, confKey, def);
    }

    public static String getConfigValueString(String confKey) {
        if (TextUtils.isEmpty(confKey)) {
            return null;
        }
        // There is no default string, so an empty key and a missing key both give null.
        return ConfigLoader.getString(GROUP_STRING, confKey, null);
    }

    public static void setConfigValue(String confKey, int value) {
        // An empty key is ignored and nothing is stored.
        if (!TextUtils.isEmpty(confKey)) {
            ConfigLoader.setInt(GROUP_INT, confKey, value);
        }
    }

    /**
     * Synchronized on the class together with setBlcConfigString and clearBlcConfigString, so
     * batch writes and a clear don't interleave. Readers take no lock and can see a batch half
     * written.
     */
    public static synchronized void setBlcConfig(Map<String, Integer> configs) {
        if (configs == null || configs.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Integer> entry : configs.entrySet()) {
            // Entries with a null key or a null value are skipped; the rest of the map is still
            // written.
            if (entry.getKey() != null && entry.getValue() != null) {
                ConfigLoader.setInt(GROUP_INT, entry.getKey(), entry.getValue());
            }
        }
    }

    public static synchronized void setBlcConfigString(Map<String, String> configs) {
        if (configs == null || configs.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            // Only null keys are skipped; a null value is passed on to ConfigLoader.
            if (entry.getKey() != null) {
                ConfigLoader.setString(GROUP_STRING, entry.getKey(), entry.getValue());
            }
        }
    }

    public static synchronized void clearBlcConfigString() {
        // Clears only the string group; the int switches stay.
        ConfigLoader.clear(GROUP_STRING);
    }

    /**
     * True only for a pull key ("0...") whose value is 1.
     */
    public static boolean hasPermission(String key) {
        // Local ("1...") and other keys never count, even when their stored value is 1.
        return !TextUtils.isEmpty(key) && key.startsWith(C_PRF_PULL) && getConfigValue(key) == C_OPEN;
    }

    public static boolean showTranslatorLink() {
        // The key starts with "0", so this stays false until the server sends 1.
        return getConfigValue(C_TRANSLATE_MINIAPP_ENTRY) == C_OPEN;
    }

    public static void setBlcBackground(boolean background) {
        sBlcBackground = background;
    }

    public static boolean isBlcBackground() {
        return sBlcBackground;
    }
}

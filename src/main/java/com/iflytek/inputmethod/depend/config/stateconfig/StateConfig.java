package com.iflytek.inputmethod.depend.config.stateconfig;

import app.ConfigLoader;

/**
 * Small keyboard state values shared between the processes (float mode switch, current theme,
 * button focus), kept in the "state_config" group of ConfigLoader.
 */
public class StateConfig {

    /**
     * All state values share this one group, so keys must be unique across them.
     */
    private static final String TYPE = "state_config";

    public static boolean getBoolean(String key, boolean def) {
        return ConfigLoader.getBoolean(TYPE, key, def);
    }

    /**
     * Writes go to the same group that getBoolean reads from.
     */
    public static void setBoolean(String key, boolean value) {
        ConfigLoader.setBoolean(TYPE, key, value);
    }

    public static void setString(String key, String value) {
        ConfigLoader.setString(TYPE, key, value);
    }
}

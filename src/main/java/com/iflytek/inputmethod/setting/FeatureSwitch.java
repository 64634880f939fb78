package com.iflytek.inputmethod.setting;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;

/**
 * Server switches for entries of the older setting screens.
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    /**
     * The plugin entry is on only when both of its config switches are 1, as in the more settings
     * page.
     */
    public static boolean isPluginEnabled() {
        // A value other than 1 in either switch keeps the entry off.
        return BlcConfig.getConfigValue("010059") == 1 && BlcConfig.getConfigValue("110137") == 1;
    }
}

package com.iflytek.inputmethod.plugin.interfaces.pretend;

import com.iflytek.coreplugin.IPlugin;

/**
 * The pretend plugin as the host drives it.
 */
public interface IPluginPretendManager extends IPlugin {

    /**
     * Starts the plugin's own screen. The host passes no data with it.
     */
    void launchPluginPretendActivity();
}

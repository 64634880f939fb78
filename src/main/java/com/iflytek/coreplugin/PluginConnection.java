package com.iflytek.coreplugin;

/**
 * Told when the plugin it was registered for is enabled or disabled.
 */
public interface PluginConnection {

    void onEnabled(String packageName, IPlugin plugin);

    /**
     * Gets no IPlugin; it is matched to onEnabled only by packageName.
     */
    void onDisabled(String packageName);
}

package com.iflytek.inputmethod.plugin.interfaces;

/**
 * Told by IPluginManager.install when a plug-in's install ends, with the result code (0 success).
 */
public interface PluginInstallListener {

    /**
     * PluginManager passes the requested name as pluginId and the plug-in id as pkgName.
     */
    void onPluginInstall(String pluginId, String pkgName, int result);
}

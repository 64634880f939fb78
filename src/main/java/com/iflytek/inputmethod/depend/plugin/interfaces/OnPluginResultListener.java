package com.iflytek.inputmethod.depend.plugin.interfaces;

/**
 * Told when a plug-in's state changes (installed, enabled, removed, ...).
 */
public interface OnPluginResultListener {

    void onPluginState(int type, String pluginId, int state);
}

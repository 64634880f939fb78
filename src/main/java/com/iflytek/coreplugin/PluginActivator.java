package com.iflytek.coreplugin;

import android.content.Context;

/**
 * Entry of a plugin archive: the host creates its PluginActivatorImpl and enables it with the
 * plugin's context.
 */
public interface PluginActivator {

    /**
     * The returned IPlugin is the implementation the host keeps for this plugin.
     */
    IPlugin enable(Context context);

    void disable(Context context);
}

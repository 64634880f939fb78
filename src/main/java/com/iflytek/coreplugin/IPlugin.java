package com.iflytek.coreplugin;

import android.os.Bundle;

/**
 * The implementation a plugin hands the host when it is enabled (its PluginActivatorImpl's
 * enable); plugin kinds extend it with their own interface.
 */
public interface IPlugin {

    /**
     * The host's ICallback, used for calls from the plugin back into it.
     */
    void setCallback(ICallback callback);

    Bundle onCall(String method, Bundle args);
}

package com.iflytek.inputmethod.depend.main.services;

/**
 * Main-process service the main bundle offers (RemoteBinderPlugin implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IBinderPlugin {
    /**
     * Queries and opening are all by plugin name; nothing here installs or enables a plugin.
     */
    boolean isPluginEnable(String pluginName);

    boolean isGpPluginInstall(String pluginName);

    boolean openPluginApp(String pluginName);
}

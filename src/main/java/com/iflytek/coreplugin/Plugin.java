package com.iflytek.coreplugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.io.File;

/**
 * A plugin archive the host loaded: its files, state, context and implementation.
 */
public interface Plugin {

    /**
     * className names an AbsPluginView subclass. The result is typed by IPlugin, not by the plugin
     * kind's own interface.
     */
    AbsPluginView<IPlugin> loadView(String className);

    IPlugin getImplementation();

    File getApkFile();

    File getOptimizedDir();

    String getPackageName();

    int getState();

    boolean isEnabled();

    Context getPluginContext();

    Application getPluginApplication();

    Resources getPluginResources();

    ClassLoader getClassLoader();
}

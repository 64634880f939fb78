/*
 * Static front over a single plugin manager. init creates the manager once from the application
 * and stores a map from view keys to host activity class names; the other methods delegate to that
 * manager or read that map. Lookups return plugin objects by package name, enable and disable load
 * or unload a plugin given an APK file and a dex directory, and the launch methods open a host
 * activity with the plugin package and view key in its extras. Every method other than init
 * dereferences sPluginManager or sActivityNames, so init has to run first.
 */
package com.iflytek.coreplugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.PluginManager;

import com.iflytek.common.util.log.Logging;

import java.io.File;
import java.util.Map;

/**
 * 插件管理
 */
public class CorePlugins {
    private static final String TAG = "CorePlugins";

    private static PluginManager sPluginManager;
    private static Map<String, String> sActivityNames;
    /**
     * Guards init, so later calls keep the first manager and the first map and ignore their
     * arguments.
     */
    private static boolean sInited;

    /**
     * 初始化插件管理
     *
     * @param context
     * @param activityNames
     */
    public static void init(Application context, Map<String, String> activityNames) {
        if (!sInited) {
            sInited = true;

            sActivityNames = activityNames;

            sPluginManager = new PluginManager(context);
        }
    }

    /**
     * 注册一个连接对象
     *
     * @param name
     * @param connection
     */
    public static void register(String name, PluginConnection connection) {
        sPluginManager.addConnection(name, connection);
    }

    /**
     * 取消注册一个连接对象
     *
     * @param connection
     */
    public static void unregister(PluginConnection connection) {
        sPluginManager.removeConnection(connection);
    }

    /**
     * 取插件的实现类
     *
     * @param packageName
     * @return
     */
    public static IPlugin getImplementation(String packageName) {
        Plugin plugin = sPluginManager.getPlugin(packageName);
        return null != plugin ? plugin.getImplementation() : null;
    }

    /**
     * 取插件的操作对象
     *
     * @param packageName
     * @return
     */
    public static Plugin getPlugin(String packageName) {
        return sPluginManager.getPlugin(packageName);
    }

    /**
     * 判断是否已经开启
     *
     * @param packageName
     * @return
     */
    public static boolean isEnabled(String packageName) {
        Plugin plugin = sPluginManager.getPlugin(packageName);
        return (null != plugin) && plugin.isEnabled();
    }

    /**
     * 获取所有加载的插件对象(key：包名，value：插件的操作对象)
     *
     * @return
     */
    public static Map<String, Plugin> getPlugins() {
        return sPluginManager.getPlugins();
    }

    /**
     * 跳转到插件的具体信息页面
     *
     * @param context
     * @param packageName
     */
    public static void launchDetailActivity(Context context, String packageName) {
        launchActivity(context, packageName, "DetailView", null);
    }

    /**
     * 跳转到插件的默认页面
     *
     * @param context
     * @param packageName
     */
    public static void launchDefaultActivity(Context context, String packageName) {
        launchActivity(context, packageName, "DefaultView", null);
    }

    /**
     * 跳转到插件指定的页面
     *
     * @param context
     * @param packageName
     * @param key
     * @param extras
     */
    public static void launchActivity(Context context, String packageName, String key, Bundle extras) {
        // The key serves both as the map lookup and as the view type placed in the intent. For
        // example, "DetailView" opens whatever activity class was registered under that key, and
        // AbsPluginActivity then loads the plugin view with that same key.
        String activityName = sActivityNames.get(key);
        // A key that is not in the map, or maps to an empty name, starts nothing and reports
        // nothing.
        if (!TextUtils.isEmpty(activityName)) {
            Intent intent = new Intent();
            intent.setClassName(context, activityName);
            if (null != extras) {
                // The extras go in first, so the two plugin keys added below overwrite any entries
                // with the same names.
                intent.putExtras(extras);
            }
            intent.putExtra(AbsPluginActivity.KEY_PLUGIN_PACKAGE, packageName);
            intent.putExtra(AbsPluginActivity.KEY_VIEW_TYPE, key);
            context.startActivity(intent);
        }
    }

    /**
     * 开启插件
     *
     * @param packageName
     * @param apkFile
     * @param dexDir
     * @return
     */
    public static EnableResult enable(String packageName, File apkFile, File dexDir) {
        EnableResult result = sPluginManager.enable(packageName, apkFile, dexDir);
        // The code and throwable are logged only when debug logging is on; the result is returned
        // either way.
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "result : " + result.getCode());
            if (null != result.getThrowable()) {
                result.getThrowable().printStackTrace();
            }
        }

        return result;
    }

    /**
     * 禁用插件
     *
     * @param packageName
     * @return
     */
    public static EnableResult disable(String packageName) {
        EnableResult result = sPluginManager.disable(packageName);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "result : " + result.getCode());
            if (null != result.getThrowable()) {
                result.getThrowable().printStackTrace();
            }
        }

        return result;
    }

}

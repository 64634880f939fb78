package com.iflytek.figi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.FigiManager;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;
import com.iflytek.figi.services.ActivityOrServiceHook;

import java.util.List;
import java.util.Map;

/**
 * The framework's public entry: the service bus (getBundleContext), bundle lookups, the
 * configuration the host gave, and bundle version changes. Here every bundle is built into the
 * host package and all processes run as one.
 */
public final class FIGI {

    private FIGI() {
    }

    public static boolean isEnable() {
        return FigiManager.isEnabled();
    }

    public static BundleContext getBundleContext() {
        return FigiManager.getBundleContext();
    }

    /**
     * @param type see {@link TypedValue}: 0 package name, 7 nickname, or a component kind
     */
    public static BundleInfo getBundleInfo(int type, String value) {
        return FigiManager.getBundleInfo(type, value);
    }

    /**
     * All bundles by package name.
     */
    public static Map<String, BundleInfo> getBundleInfo() {
        return FigiManager.getInstalledBundles();
    }

    public static Map<String, String> getServiceNames() {
        return FigiManager.getServiceNames();
    }

    public static ProtocolVersion getLibVersion() {
        return FigiManager.getLibVersion();
    }

    public static Map<String, ProtocolVersion> getAPIVersions() {
        return FigiManager.getApiVersions();
    }

    /**
     * Bundle versions that took effect over the built-in ones.
     */
    public static List<BundleEnabledItem> getEnabledItems() {
        // Each item pairs a package with its old and current version.
        return FigiManager.getEnabledBundles();
    }

    /**
     * Bundles dropped back to their built-in version.
     */
    public static List<BundleEnabledItem> getDegradedItems() {
        return FigiManager.getEnabledBundleItems();
    }

    /**
     * "nickName:version" of every bundle, comma separated.
     */
    public static String joinBundleInfo() {
        return joinBundleInfo(false);
    }

    /**
     * @param withState also append whether each bundle is installed
     */
    public static String joinBundleInfo(boolean withState) {
        // Entries follow the iteration order of the returned map. With no bundles the result is
        // "".
        StringBuilder builder = new StringBuilder();
        for (BundleInfo info : getBundleInfo().values()) {
            // A comma separates entries, with none leading. For example, "a:3,b:5", or with state
            // "a:3:1,b:5:0".
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(info.getNickName()).append(':').append(info.getVersion());
            if (withState) {
                // 1 means installed, 0 means not.
                builder.append(':').append(info.isInstalled() ? 1 : 0);
            }
        }
        return builder.toString();
    }

    /**
     * Brings the persistent process's view of the bundles to the others; with one process there
     * is nothing to bring over.
     */
    public static void syncForPersistent() {
    }

    /**
     * Restarts the processes so that enabled bundle versions take effect.
     */
    public static void killForEnable() {
        FigiManager.refreshBundles();
    }

    /**
     * Synchronous form: returns the result directly. The callback overload below reports through
     * BundleInstallCallback instead.
     */
    public static InstallResult degradeBundle(List<BundleDegradeItem> items) {
        return FigiManager.degradeBundles(items);
    }

    public static void degradeBundle(List<BundleDegradeItem> items, BundleInstallCallback callback) {
        FigiManager.degradeBundlesAsync(items, callback);
    }

    /**
     * Synchronous install of the listed versions. The overload below reports through the callback.
     */
    public static InstallResult updateBundle(List<BundleItem> items) {
        return FigiManager.installBundles(items);
    }

    public static void updateBundle(List<BundleItem> items, BundleInstallCallback callback) {
        FigiManager.installBundlesAsync(items, callback);
    }

    public static void updateConfiguration(Configuration newConfig) {
        FigiManager.onConfigurationChanged(newConfig);
    }

    public static void startActivityInternal(String tag, Context context, Intent intent, int requestCode,
            Bundle options, ActivityOrServiceHook.StartActivityCallBack callback, Context superProxy) {
        FigiManager.startActivityInternal(tag, context, intent, requestCode, options, callback, superProxy);
    }
}

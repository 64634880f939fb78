package com.iflytek.figi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import app.FrameConstants;
import app.Framework;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;
import com.iflytek.figi.services.ActivityOrServiceHook;

import java.util.ArrayList;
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
        return FrameConstants.enabled;
    }

    public static BundleContext getBundleContext() {
        return Framework.getBundleContext();
    }

    /**
     * @param type see {@link TypedValue}: 0 package name, 7 nickname, or a component kind
     */
    public static BundleInfo getBundleInfo(int type, String value) {
        return Framework.getRegistry().findInfo(type, value);
    }

    /**
     * All bundles by package name.
     */
    public static Map<String, BundleInfo> getBundleInfo() {
        return Framework.getRegistry().getBundleInfos();
    }

    public static Map<String, String> getServiceNames() {
        return FrameConstants.serviceNames;
    }

    public static ProtocolVersion getLibVersion() {
        return FrameConstants.libVersion;
    }

    public static Map<String, ProtocolVersion> getAPIVersions() {
        return FrameConstants.apiVersions;
    }

    /**
     * Bundle versions that took effect over the built-in ones; none here, where only the
     * built-in versions run.
     */
    public static List<BundleEnabledItem> getEnabledItems() {
        return new ArrayList<>();
    }

    /**
     * Bundles dropped back to their built-in version; none here.
     */
    public static List<BundleEnabledItem> getDegradedItems() {
        return new ArrayList<>();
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
        StringBuilder builder = new StringBuilder();
        for (BundleInfo info : getBundleInfo().values()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(info.getNickName()).append(':').append(info.getVersion());
            if (withState) {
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
     * Restarts the processes so that enabled bundle versions take effect; only built-in versions
     * run here, so none waits.
     */
    public static void killForEnable() {
    }

    /**
     * Bundles run their built-in versions here, which are what a degrade goes back to.
     */
    public static InstallResult degradeBundle(List<BundleDegradeItem> items) {
        return InstallResult.OK;
    }

    public static void degradeBundle(List<BundleDegradeItem> items, BundleInstallCallback callback) {
        InstallResult result = degradeBundle(items);
        if (callback != null) {
            callback.onFinish(result);
        }
    }

    /**
     * Installing bundle archives is not possible here (bundles are built into the host package),
     * so an update answers with a failure.
     */
    public static InstallResult updateBundle(List<BundleItem> items) {
        String name = items != null && !items.isEmpty() ? items.get(0).mPackageName : null;
        return InstallResult.create().identify(name).code(7).message("bundles are built into the host package");
    }

    public static void updateBundle(List<BundleItem> items, BundleInstallCallback callback) {
        InstallResult result = updateBundle(items);
        if (callback != null) {
            callback.onFinish(result);
        }
    }

    public static void updateConfiguration(Configuration newConfig) {
        if (newConfig == null || FrameConstants.application == null) {
            return;
        }
        Resources resources = FIGI$App.getResources();
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
    }

    public static void startActivityInternal(String tag, Context context, Intent intent, int requestCode,
            Bundle options, ActivityOrServiceHook.StartActivityCallBack callback, Context superProxy) {
        ActivityOrServiceHook.startActivityInternal(tag, context, intent, requestCode, options, callback, superProxy);
    }
}

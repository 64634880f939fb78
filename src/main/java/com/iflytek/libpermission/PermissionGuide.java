package com.iflytek.libpermission;

import android.content.Context;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

import java.util.ArrayList;
import java.util.List;

import app.PermissionApp;
import app.PermissionAppCallback;
import app.PermissionBizHelper;
import app.PermissionCache;

/**
 * Permission guides of other apps (security centres and the like): the server's app list and
 * configs come in through {@link #handlePermissionApps}, are kept in the cache, and are looked up
 * by permission name (e.g. "record").
 */
public class PermissionGuide {

    /** Guards mCacheApps and the handling of server replies. */
    public static final Object SYN_LOCK = new Object();

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PermissionGuide sInstance;

    public final PermissionCache mPermissionCache;
    public final PermissionBizHelper mBizHelper;
    public final List<PermissionApp> mCacheApps = new ArrayList<PermissionApp>();

    private PermissionGuide(Context context) {
        mPermissionCache = new PermissionCache(context);
        mBizHelper = new PermissionBizHelper(context);
    }

    public static PermissionGuide getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PermissionGuide.class) {
                if (sInstance == null) {
                    // The application context is kept so no activity is held; only the first
                    // caller's context is ever used.
                    sInstance = new PermissionGuide(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /** Installed apps whose state for this permission is set and not PERMIT; null when none cached. */
    public List<Permission> getPermissions(String permissionKey) {
        return mPermissionCache.getPermissionsByKey(permissionKey);
    }

    /** A server reply (operation 87: app list, 88: configs) pushed to the assist process. */
    public void handlePermissionApps(int requestId, BasicInfo data, long providerId, int cmdId) {
        // Each reply gets a new callback bound to this guide.
        mBizHelper.handleResponseWithCallback(new PermissionAppCallback(this), requestId, data, providerId, cmdId);
    }

    public PermissionApp getPermissionApp(String appId, List<PermissionApp> apps) {
        if (appId == null || apps == null) {
            return null;
        }
        for (PermissionApp app : apps) {
            // First app with an equal id wins; null entries are skipped, and no match, a null id
            // or a null list gives null.
            if (app != null && appId.equals(app.appId)) {
                return app;
            }
        }
        return null;
    }
}

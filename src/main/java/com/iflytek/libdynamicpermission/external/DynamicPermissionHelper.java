package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import app.MultiplePermissionRequest;
import app.MultiplePermissionsListener;
import app.PermissionCheck;
import app.PermissionListener;
import app.PermissionListenerAdapter;
import app.PermissionRequestBuilder;
import app.SinglePermissionRequest;

/**
 * Entry point of runtime permission requests:
 * {@code withContext(context).withPermission(p).withListener(l).check()}. One request engine
 * (app.DynamicPermissionHelper) serves every request; PermissionRequestHelperActivity reports to
 * it through the static hooks below.
 */
public final class DynamicPermissionHelper
        implements PermissionRequestBuilder, SinglePermissionRequest, MultiplePermissionRequest, PermissionCheck {

    /**
     * One engine shared by every builder, created on the first withContext call.
     */
    private static app.DynamicPermissionHelper instance;

    private Collection<String> permissions;
    /**
     * Default so check() without withListener still runs, with callbacks that do nothing.
     */
    private MultiplePermissionsListener listener = new BaseMultiplePermissionsListener();

    private DynamicPermissionHelper(Context context) {
        // Locked so two threads calling withContext at once cannot both create the engine.
        synchronized (DynamicPermissionHelper.class) {
            if (instance == null) {
                instance = new app.DynamicPermissionHelper(context);
            } else {
                // Each later builder swaps in its own context, so the engine always uses the
                // latest caller's context.
                instance.setContext(context);
            }
        }
    }

    public static PermissionRequestBuilder withContext(Context context) {
        return new DynamicPermissionHelper(context);
    }

    @Override
    public SinglePermissionRequest withPermission(String permission) {
        // Whichever of withPermission and withPermissions is called last decides the request.
        permissions = Collections.singletonList(permission);
        return this;
    }

    @Override
    public MultiplePermissionRequest withPermissions(String... permissionArray) {
        // Arrays.asList is backed by the caller's array, so changes to that array before check()
        // are seen.
        permissions = Arrays.asList(permissionArray);
        return this;
    }

    @Override
    public PermissionCheck withListener(PermissionListener permissionListener) {
        // The single-permission listener is wrapped so the engine deals with one listener type
        // only.
        listener = new PermissionListenerAdapter(permissionListener);
        return this;
    }

    @Override
    public PermissionCheck withListener(MultiplePermissionsListener multiplePermissionsListener) {
        listener = multiplePermissionsListener;
        return this;
    }

    @Override
    public void check() {
        // Needs withPermission or withPermissions first; otherwise permissions is still null here.
        instance.requestPermissions(listener, permissions);
    }

    /** The helper activity is up: the pending permissions are checked there. */
    static void onActivityReady(Activity activity) {
        // The hooks do nothing before the first withContext call has created the engine.
        if (instance != null) {
            instance.setActivity(activity);
        }
    }

    /** The helper activity is gone: the next request starts afresh. */
    static void onActivityDestroyed() {
        if (instance != null) {
            instance.resetState();
        }
    }

    static void onPermissionsRequested(Collection<String> grantedPermissions, Collection<String> deniedPermissions) {
        if (instance != null) {
            // Granted permissions are reported before denied ones.
            instance.onPermissionsGranted(grantedPermissions);
            instance.onPermissionsDenied(deniedPermissions);
        }
    }
}

package com.iflytek.inputmethod.depend.privacypolicy;

import android.content.Context;

import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;

/**
 * Permission checks for features the privacy policy covers.
 */
public final class PrivacyPolicyPermissionUtils {

    private PrivacyPolicyPermissionUtils() {
    }

    /**
     * Whether the app holds the permission.
     */
    public static boolean checkPermission(Context context, String permission) {
        // A null context answers false without asking DynamicPermissionUtil, so callers see it as
        // not granted.
        return context != null && DynamicPermissionUtil.checkPermission(context, permission);
    }
}

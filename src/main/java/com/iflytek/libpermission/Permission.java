package com.iflytek.libpermission;

import java.io.Serializable;
import java.util.Arrays;

import app.PermissionApp;
import app.PermissionGuideItem;
import app.PermissionPolicy;

/**
 * The permission guide of one app: the app, its guide pages and its permission states. Cached by
 * {@link #getPermissionKey()}, the app id.
 */
public class Permission implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields are filled directly, as PermissionUtil does; mPermissionInfo holds the state per
     * permission name.
     */
    public PermissionApp mPermissionApp;
    public PermissionGuideItem[] mPermissionGuides;
    public PermissionPolicy mPermissionInfo;

    public String getPermissionKey() {
        // Null when there is no app, so such a guide has no cache key.
        return mPermissionApp == null ? null : mPermissionApp.appId;
    }

    @Override
    public String toString() {
        return "Permission [mPermissionApp=" + mPermissionApp + ", mPermissionGuides="
                + Arrays.toString(mPermissionGuides) + ", mPermissionInfo=" + mPermissionInfo + "]";
    }
}

package com.iflytek.libdynamicpermission.external;

import app.PermissionName;

/**
 * 一个 DeniedPermission的封装类
 */
@SuppressWarnings("WeakerAccess")
public final class PermissionDeniedResponse {

    /* the requested permission */
    private final PermissionName requestedPermission;

    /* whether this denial is permanent */
    private final boolean permanentlyDenied;

    /**
     * {@link PermissionDeniedResponse} constructor
     *
     * @param permission the denied permission instance
     * @param permanentlyDenied whether the permission was permanently denied
     */
    public PermissionDeniedResponse(PermissionName permission, boolean permanentlyDenied) {
        // Neither argument is checked; a null permission makes getPermissionName throw.
        this.requestedPermission = permission;
        this.permanentlyDenied = permanentlyDenied;
    }

    /**
     * Builds a denied permission response from plain parameters
     *
     * @param permissionName the name value of the requested permission
     * @param permanentlyDenied whether the permission was permanently denied or not
     */
    public static PermissionDeniedResponse from(String permissionName, boolean permanentlyDenied) {
        // Wraps a plain name in a new PermissionName; the permanentlyDenied flag is stored exactly as
        // given.
        return new PermissionDeniedResponse(new PermissionName(permissionName), permanentlyDenied);
    }

    /**
     * The denied permission instance.
     *
     * @return permission the denied permission instance
     */
    public PermissionName getRequestedPermission() {
        return requestedPermission;
    }

    /**
     * Returns the name of the permission instance
     *
     * @return the name of the permission instance
     */
    public String getPermissionName() {
        // Throws NullPointerException when the response was built with a null permission.
        return requestedPermission.getName();
    }

    /**
     * Indicates whether the permission was permanently denied by the user.
     *
     * @return whether the permission was permanently denied by the user
     */
    public boolean isPermanentlyDenied() {
        // True only when the creator marked the denial as permanent; a plain denial returns false.
        return permanentlyDenied;
    }
}

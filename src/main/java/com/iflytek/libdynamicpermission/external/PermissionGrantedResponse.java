package com.iflytek.libdynamicpermission.external;

import app.PermissionName;

/**
 * 一个 GrantedPermission 的封装类
 */
@SuppressWarnings("WeakerAccess")
public final class PermissionGrantedResponse {

    /* the requested permission */
    private final PermissionName requestedPermission;

    /**
     * {@link PermissionGrantedResponse} constructor which builds a permission response
     * from a permission.
     *
     * @param permission the permission instance
     */
    public PermissionGrantedResponse(PermissionName permission) {
        // Stored as given without a null check; getPermissionName throws when permission is null.
        this.requestedPermission = permission;
    }

    /**
     * Builds a granted permission response from plain parameters
     *
     * @param permissionName the name value of the requested permission
     */
    public static PermissionGrantedResponse from(String permissionName) {
        // Convenience factory that wraps the name in a new PermissionName instance.
        return new PermissionGrantedResponse(new PermissionName(permissionName));
    }

    /**
     * The granted permission instance.
     *
     * @return the granted permission instance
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
}

/*
 * Callback with one method, doWork, taking and returning nothing.
 */
package com.iflytek.libdynamicpermission.external;

public interface OnPermissionGranted {
    void doWork();
}

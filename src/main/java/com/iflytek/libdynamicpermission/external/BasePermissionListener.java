package com.iflytek.libdynamicpermission.external;

import app.PermissionContinuation;
import app.PermissionListener;
import app.PermissionName;

/**
 * PermissionListener that ignores the result and goes on with the request when a rationale
 * should be shown; subclasses override what they need.
 */
public class BasePermissionListener implements PermissionListener {

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionName permission, PermissionContinuation token) {
        // Goes straight on to the system request without a rationale; an override that skips
        // continueRequest must resume the request itself.
        token.continueRequest();
    }
}

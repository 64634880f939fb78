package com.iflytek.libdynamicpermission.external;

import java.util.List;

import app.MultiplePermissionsListener;
import app.PermissionContinuation;
import app.PermissionName;

/**
 * MultiplePermissionsListener that does nothing with the report and goes on with the request when
 * a rationale should be shown; subclasses override what they need.
 */
public class BaseMultiplePermissionsListener implements MultiplePermissionsListener {

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionName> permissions, PermissionContinuation token) {
        // Goes straight on to the system request without a rationale; an override that skips
        // continueRequest must resume the request itself.
        token.continueRequest();
    }
}

/*
 * Single-permission callbacks: denied, granted, or a rationale to show, with a continuation to
 * resume the request.
 */
package app;

import com.iflytek.libdynamicpermission.external.PermissionDeniedResponse;
import com.iflytek.libdynamicpermission.external.PermissionGrantedResponse;

public interface PermissionListener
{
    void onPermissionDenied(PermissionDeniedResponse response);

    void onPermissionGranted(PermissionGrantedResponse response);

    void onPermissionRationaleShouldBeShown(PermissionName permission, PermissionContinuation continuation);
}

/*
 * Callbacks for a multiple-permission request: one passes the permissions that need a rationale
 * plus a continuation to resume, the other the final report.
 */
package app;

import com.iflytek.libdynamicpermission.external.MultiplePermissionsReport;

import java.util.List;

public interface MultiplePermissionsListener
{
    void onPermissionRationaleShouldBeShown(List<PermissionName> rationaleList, PermissionContinuation continuation);

    void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport);
}

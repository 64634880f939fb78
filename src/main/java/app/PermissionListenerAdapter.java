/*
 * Adapts a single-permission listener to the multiple-permission interface by forwarding only the
 * first entry of each list. A report with any denied response is reported as that first denial,
 * and any granted responses are dropped; otherwise the first granted response is passed on. The
 * report must hold at least one response. DynamicPermissionHelper passes a rationale list only
 * when it is non-empty.
 */
package app;

import com.iflytek.libdynamicpermission.external.MultiplePermissionsReport;
import com.iflytek.libdynamicpermission.external.PermissionDeniedResponse;
import com.iflytek.libdynamicpermission.external.PermissionGrantedResponse;

import java.util.List;

public class PermissionListenerAdapter implements MultiplePermissionsListener
{
    private final PermissionListener listener;
    
    public PermissionListenerAdapter(final PermissionListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void onPermissionRationaleShouldBeShown(final List<PermissionName> list, 
			final PermissionContinuation permissionContinuation) {
        final PermissionName permissionName = list.get(0);
        this.listener.onPermissionRationaleShouldBeShown(permissionName, permissionContinuation);
    }
    
    @Override
    public void onPermissionsChecked(final MultiplePermissionsReport multiplePermissionsReport) {
        final List<PermissionDeniedResponse> deniedPermissionResponses = multiplePermissionsReport.getDeniedPermissionResponses();
        final List<PermissionGrantedResponse> grantedPermissionResponses = multiplePermissionsReport.getGrantedPermissionResponses();
        if (!deniedPermissionResponses.isEmpty()) {
            final PermissionDeniedResponse deniedResponse = deniedPermissionResponses.get(0);
            this.listener.onPermissionDenied(deniedResponse);
        }
        else {
            final PermissionGrantedResponse permissionGrantedResponse = grantedPermissionResponses.get(0);
            this.listener.onPermissionGranted(permissionGrantedResponse);
        }
    }
}

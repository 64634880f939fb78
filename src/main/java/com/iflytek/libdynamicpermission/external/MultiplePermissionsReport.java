package com.iflytek.libdynamicpermission.external;

import java.util.LinkedList;
import java.util.List;

/**
 * Result of a multiple-permission request: the granted and the denied responses.
 */
public final class MultiplePermissionsReport {

    /**
     * The getters return these lists themselves, not copies, so changes by a caller alter the
     * report.
     */
    private final List<PermissionGrantedResponse> grantedPermissionResponses;
    private final List<PermissionDeniedResponse> deniedPermissionResponses;

    public MultiplePermissionsReport() {
        grantedPermissionResponses = new LinkedList<PermissionGrantedResponse>();
        deniedPermissionResponses = new LinkedList<PermissionDeniedResponse>();
    }

    public List<PermissionGrantedResponse> getGrantedPermissionResponses() {
        return grantedPermissionResponses;
    }

    public List<PermissionDeniedResponse> getDeniedPermissionResponses() {
        return deniedPermissionResponses;
    }

    public boolean areAllPermissionsGranted() {
        // Only checks that no denial was recorded, so an empty report also counts as all granted.
        return deniedPermissionResponses.isEmpty();
    }

    public boolean isAnyPermissionPermanentlyDenied() {
        for (PermissionDeniedResponse response : deniedPermissionResponses) {
            if (response.isPermanentlyDenied()) {
                return true;
            }
        }
        return false;
    }

    public boolean addGrantedPermissionResponse(PermissionGrantedResponse response) {
        return grantedPermissionResponses.add(response);
    }

    public boolean addDeniedPermissionResponse(PermissionDeniedResponse response) {
        return deniedPermissionResponses.add(response);
    }

    /**
     * Empties both lists so the same report can be filled again.
     */
    public void clear() {
        grantedPermissionResponses.clear();
        deniedPermissionResponses.clear();
    }
}

/*
 * Receives the media-location permission result on behalf of the about page's feedback entry: a
 * grant opens the feedback page through launchFeedback, while a denial or a rationale request does
 * nothing, so feedback stays closed.
 */
package app;

import com.iflytek.libdynamicpermission.external.PermissionDeniedResponse;
import com.iflytek.libdynamicpermission.external.PermissionGrantedResponse;

class FeedbackPermissionListener implements PermissionListener {
    final AboutSettingsDialog page;

    FeedbackPermissionListener(AboutSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        page.launchFeedback();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionName permission, PermissionContinuation token) {
    }
}

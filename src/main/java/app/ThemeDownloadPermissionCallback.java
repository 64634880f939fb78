package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

/**
 * Storage permission granted on the theme detail page: the theme download starts.
 */
class ThemeDownloadPermissionCallback implements OnPermissionGranted {
    final ThemeDetailView owner;

    ThemeDownloadPermissionCallback(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void doWork() {
        // The download starts only from here, after the grant.
        owner.startDownload();
    }
}

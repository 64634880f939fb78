package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

/**
 * Storage permission granted for a theme that needs a newer app: the update download starts.
 */
class UpdatePermissionCallback implements OnPermissionGranted {
    final ThemeDetailView owner;

    UpdatePermissionCallback(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void doWork() {
        // Called only after the permission is granted; applyTheme does the remaining work.
        owner.applyTheme();
    }
}

/*
 * Callback run when storage permission for importing a shared theme is granted; it copies the file
 * at the owner's shareThemePath, which it reads when it runs, not when it is built.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class ThemeCopyPermissionCallback implements OnPermissionGranted {
    final LocalThemeSubView owner;

    ThemeCopyPermissionCallback(LocalThemeSubView local) {
        owner = local;
    }

    @Override
    public void doWork() {
        owner.copyThemeFile(owner.shareThemePath);
    }
}

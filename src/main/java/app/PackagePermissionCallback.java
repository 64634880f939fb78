/*
 * Permission callback for the import row of ExpressionMyPage; doWork switches the settings
 * controller to 9472.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class PackagePermissionCallback implements OnPermissionGranted {

    final ExpressionMyPage page;

    PackagePermissionCallback(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void doWork() {
        page.actionHandler.switchTo(9472, 1, null);
    }
}

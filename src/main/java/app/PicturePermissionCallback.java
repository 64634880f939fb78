/*
 * Permission callback for the picture row of ExpressionMyPage; doWork switches the settings
 * controller to 13824.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class PicturePermissionCallback implements OnPermissionGranted {

    final ExpressionMyPage page;

    PicturePermissionCallback(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void doWork() {
        page.actionHandler.switchTo(13824, 1, null);
    }
}

/*
 * Once the permission is granted, builds a stroke downloader from the owner's context, display,
 * assist service and keyboard view. It then downloads the stroke type passed at construction.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class PermissionGrantedAction implements OnPermissionGranted {
    final int permissionType;
    final FunctionKeyHandler owner;

    PermissionGrantedAction(FunctionKeyHandler owner, int permissionType) {
        this.owner = owner;
        this.permissionType = permissionType;
    }

    @Override
    public void doWork() {
        new StrokeDownloader2(this.owner.context, this.owner.imeShow, this.owner.assistService, this.owner.keyboardView).downloadStroke(this.permissionType);
    }
}

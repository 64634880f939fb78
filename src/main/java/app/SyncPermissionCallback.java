/*
 * Runs the owner's contact import once the contacts permission requested by performAction action 1
 * is granted.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

/*package*/ class SyncPermissionCallback implements OnPermissionGranted {
    final UserDictManager owner;

    /*package*/ SyncPermissionCallback(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void doWork() {
        owner.startImport();
    }
}

/*
 * Remembers which action needed storage permission. Once the permission helper reports it granted,
 * it runs that action through performAction.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

/*package*/  class DictActionPermissionCallback implements OnPermissionGranted {
    final UserDictManager owner;
    final int action;

    /*package*/  DictActionPermissionCallback(UserDictManager owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void doWork() {
        this.owner.performAction(action);
    }
}

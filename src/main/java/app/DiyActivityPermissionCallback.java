/*
 * Callback run once storage permission is granted from the photo skin picker; it opens the skin
 * DIY screen through the owner.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class DiyActivityPermissionCallback implements OnPermissionGranted {
    final LocalThemeSubView owner;

    DiyActivityPermissionCallback(LocalThemeSubView local) {
        owner = local;
    }

    @Override
    public void doWork() {
        owner.openSkinDiy();
    }
}

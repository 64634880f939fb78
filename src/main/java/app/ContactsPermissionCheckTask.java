/*
 * Off-thread check, run for new users only, that collects an op log with the storage, phone-state
 * and contacts permission states when contacts access is missing. It then asks the manager's
 * handler to process message 18 right away.
 */
package app;

import android.Manifest;

import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;
import com.iflytek.libdynamicpermission.external.ImeDynamicPermissionHelper;

class ContactsPermissionCheckTask implements Runnable {

    final DefaultAlertManager manager;

    ContactsPermissionCheckTask(DefaultAlertManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (AdUtils.isNewUserFlag(manager.assistService)) {
            boolean contactsPermission = DynamicPermissionUtil.checkPermission(manager.context, Manifest.permission.READ_CONTACTS);
            // Only a missing contacts permission leads anywhere, so contactsPermission is always
            // false in the logged values.
            if (!contactsPermission) {
                boolean storagePermission = DynamicPermissionUtil.checkPermission(manager.context
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean phoneStatePermission = DynamicPermissionUtil.checkPermission(manager.context, Manifest.permission.READ_PHONE_STATE);
                ImeDynamicPermissionHelper.collectOpLog("FT84001", "0",
                        storagePermission, phoneStatePermission, contactsPermission);
                // Removing first leaves at most one pending message 18, however many times this
                // task runs.
                manager.handler.removeMessages(18);
                manager.handler.sendEmptyMessage(18);
            }
        }
    }
}

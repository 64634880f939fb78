package app;

import android.content.DialogInterface;

import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

/**
 * Confirms the contacts notice: asks for the contacts and phone permissions.
 */
class ContactsPermissionDialogListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    ContactsPermissionDialogListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so every click routed here closes the dialog and
        // requests both permissions.
        dialog.dismiss();
        RequestPermissionHelper.requestPermissions(this.owner.context, null, null, null,
                new String[]{"android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE"});
    }
}

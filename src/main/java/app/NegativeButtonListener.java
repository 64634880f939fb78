package app;

import android.content.DialogInterface;

/**
 * The request dialog's refuse button: closes the dialog and reports the request as refused.
 */
class NegativeButtonListener implements DialogInterface.OnClickListener {
    final StoragePermissionDialog owner;
    final PermissionResultCallback callback;

    NegativeButtonListener(StoragePermissionDialog owner, PermissionResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the refusal is reported, so the callback never runs over an
        // open dialog.
        dialog.dismiss();
        callback.onPermissionResult(false);
    }
}

package app;

import android.content.DialogInterface;

/**
 * The request dialog's agree button: closes the dialog and reports the request as granted.
 */
class PositiveButtonListener implements DialogInterface.OnClickListener {
    final StoragePermissionDialog owner;
    final PermissionResultCallback callback;

    PositiveButtonListener(StoragePermissionDialog owner, PermissionResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is gone whatever the callback does.
        dialog.dismiss();
        // callback is called without a null check, so it must be given.
        callback.onPermissionResult(true);
    }
}

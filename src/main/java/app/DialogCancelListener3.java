/*
 * Cancel listener for a dialog owned by ShareUploadBridge; cancelling runs no code and leaves the
 * owner's state unchanged.
 */
package app;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnCancelListener {
    final ShareUploadBridge owner;

    DialogCancelListener3(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
    }
}

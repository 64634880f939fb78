/*
 * Lets the sync helper show its dialogs through the owner. Each dialog is stored in the owner's
 * dialog field, so hideDialogs and onDestroy can dismiss it.
 */
package app;

import android.app.Dialog;

class DialogShowCallback implements DialogCallback {
    final UserDictManager owner;

    DialogShowCallback(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void showDialog(Dialog dialog) {
        owner.dialog = dialog;
        owner.dialog.show();
    }
}

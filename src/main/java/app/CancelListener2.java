/*
 * Cancel callback for the conversion progress dialog: dismisses it, sends message 6 with zero
 * arguments, then raises the owner's cancelled flag.
 */
package app;

import android.content.DialogInterface;

class CancelListener2 implements DialogInterface.OnCancelListener {
    final ExpImportView owner;

    CancelListener2(ExpImportView owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.mHandler.sendMessage(owner.mHandler.obtainMessage(6, 0, 0));
        owner.cancelled = true;
    }
}

/*
 * Click callback for the result dialog's button: dismisses the dialog, then has the owning page
 * navigate back.
 */
package app;

import android.content.DialogInterface;

class ConfirmClickListener3 implements DialogInterface.OnClickListener {
    final ExpImportView owner;

    ConfirmClickListener3(ExpImportView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.notifyClose();
    }
}

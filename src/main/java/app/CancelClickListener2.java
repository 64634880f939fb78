/*
 * Cancel button handler for the clipboard delete dialog: it only dismisses the dialog and leaves
 * clipboard data unchanged.
 */
package app;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final ClipboardView owner;

    CancelClickListener2(final ClipboardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

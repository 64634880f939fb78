/*
 * Dialog button handler that dismisses the speech dialog and then passes the stored frame to
 * SpeechDialog.access$3900.
 */
package app;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final SpeechDialog outer;
    final ExpressionFrame item;

    DismissClickListener2(SpeechDialog dialog, ExpressionFrame item) {
        this.outer = dialog;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        this.outer.dismissDialog(false, false);
        SpeechDialog.access$3900(this.outer, this.item);
    }
}

/*
 * Dialog button handler that dismisses the speech dialog and then passes the stored frame and
 * string callback on to SpeechDialog.access$4000.
 */
package app;

import android.content.DialogInterface;

class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final SpeechDialog outer;
    final ExpressionFrame item;
    final StringCallback2 callback;

    ConfirmClickListener2(SpeechDialog dialog, ExpressionFrame item, StringCallback2 callback) {
        outer = dialog;

        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        this.outer.dismissDialog(false, false);
        SpeechDialog.access$4000(this.outer, this.item, this.callback);
    }
}

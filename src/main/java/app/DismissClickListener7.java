/*
 * Dialog button handler that dismisses the dialog first and then tells the ExpImportView panel to
 * close.
 */
package app;

import android.content.DialogInterface;

class DismissClickListener7 implements DialogInterface.OnClickListener {
    final ExpImportView panel;

    DismissClickListener7(ExpImportView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        panel.notifyClose();
    }
}

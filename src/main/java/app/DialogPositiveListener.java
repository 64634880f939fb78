/*
 * Turns a click on the dialog's button into the callback's onDialogConfirm, whatever the which
 * value. Without a callback the click does nothing.
 */
package app;

import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener {
    final DialogController controller;

    DialogPositiveListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.controller.callback != null) {
            this.controller.callback.onDialogConfirm();
        }
    }
}

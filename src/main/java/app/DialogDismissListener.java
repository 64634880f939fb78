/*
 * Despite its name, acts on cancel. It asks the controller's callback to close the dialog with
 * false, and does nothing when no callback is set.
 */
package app;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnCancelListener {
    final DialogController controller;

    DialogDismissListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.controller.callback != null) {
            this.controller.callback.closeDialog(false);
        }
    }
}

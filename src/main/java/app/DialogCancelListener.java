/*
 * On cancel, tells the controller's callback to close the dialog with false. When no callback is
 * set, the cancel has no effect here.
 */
package app;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogController controller;

    DialogCancelListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.controller.callback != null) {
            this.controller.callback.closeDialog(false);
        }
    }
}

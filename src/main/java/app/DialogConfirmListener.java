package app;

import android.content.DialogInterface;

/**
 * Confirm button handler; forwards to the controller's callback and does nothing while no callback
 * is set.
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {
    final DialogController controller;

    DialogConfirmListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.controller.callback != null) {
            this.controller.callback.onDialogConfirm();
        }
    }
}

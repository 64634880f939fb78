/*
 * Hands every dialog button click, with the dialog and its which value, to the controller's
 * onDialogClick, which picks the action.
 */
package app;

import android.content.DialogInterface;

class DialogClickDelegate implements DialogInterface.OnClickListener {
    final DialogController controller;

    DialogClickDelegate(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.controller.onDialogClick(dialogInterface, which);
    }
}

package app;

import android.content.DialogInterface;

/**
 * Shows the input method picker when clicked.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

    final DefaultAlertManager owner;

    /**
     * Instantiates a new confirm click listener.
     *
     * @param owner the owner
     */
    ConfirmClickListener(DefaultAlertManager owner) {

        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int which) {
        // Runs for any button; the dialog is not dismissed here, so the picker opens on top of
        // whatever the dialog does by default.
        this.owner.showInputMethodPicker();
    }
}

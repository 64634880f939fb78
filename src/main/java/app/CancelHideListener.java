package app;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled by back or outside touch, the keyboard window is hidden too.
 */
class CancelHideListener implements DialogInterface.OnCancelListener {

    final DefaultAlertManager owner;

    /**
     * Instantiates a new cancel hide listener.
     *
     * @param owner the owner
     */
    CancelHideListener(DefaultAlertManager owner) {

        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        this.owner.imeHost.hideSoftWindow();
    }
}

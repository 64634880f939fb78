/*
 * Hides the soft input window whenever the dialog it is attached to is canceled.
 */
package app;

import android.content.DialogInterface;

class HideSoftWindowOnCancel implements DialogInterface.OnCancelListener {

    final DefaultAlertManager owner;

    HideSoftWindowOnCancel(DefaultAlertManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.imeHost.hideSoftWindow();
    }
}

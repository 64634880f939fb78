/*
 * On confirm, records op log FT34003 with d_mand 0, but only while the controller's settings
 * report disabled. It then closes the dialog with false through the callback when one is set.
 */
package app;

import android.content.DialogInterface;

class MandatoryConfirmListener implements DialogInterface.OnClickListener {
    final DialogController controller;

    MandatoryConfirmListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (!this.controller.settings.isEnabled()) {
            StatLogger.collectOpLog("FT34003", "d_mand", "0");
        }
        if (this.controller.callback != null) {
            this.controller.callback.closeDialog(false);
        }
    }
}

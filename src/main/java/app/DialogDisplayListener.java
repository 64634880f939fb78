/*
 * Shows dialogs that the offline speech dialog helper passes back to the plugin, skipping a null
 * one.
 */
package app;

import android.app.Dialog;

class DialogDisplayListener implements DialogCallback {
    final OfflineSpeechPlugin outer;

    DialogDisplayListener(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override
    public void showDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }
}

/*
 * Dialog button handler that, only when the positive button is pressed, asks its
 * SpeechSettingsPage to check Wi-Fi and download for the list position it was created with.
 */
package app;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final SpeechSettingsPage host;

    final int position;

    ConfirmDeleteListener(SpeechSettingsPage host, int position) {
        this.host = host;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            host.checkWifiAndDownload(position);
        }
    }

}

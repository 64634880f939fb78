/*
 * Dialog button handler that, on the positive button only, tells its SpeechSettingsPage to start
 * the download or fetch for the stored position; other buttons do nothing.
 */
package app;

import android.content.DialogInterface;

class ConfirmResetListener implements DialogInterface.OnClickListener {

    final SpeechSettingsPage host;

    final int position;

    ConfirmResetListener(SpeechSettingsPage host, int position) {
        this.host = host;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            host.startDownloadOrFetch(position);
        }
    }

}

/*
 * Cancels the settings page's current resource-file request, if one exists, when the request's
 * progress dialog is cancelled.
 */
package app;

import android.content.DialogInterface;

class SpeechCancelListener implements DialogInterface.OnCancelListener {
    final SpeechSettingsPage host;

    SpeechCancelListener(SpeechSettingsPage page) {
        this.host = page;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (host.mCurrentRequest != null) {
            host.mCurrentRequest.cancel();
        }
    }
}

package app;

import android.content.DialogInterface;

/**
 * Notifies the speech engine when the offline speech update dialog is cancelled.
 */
class OfflineUpdateDismissListener implements DialogInterface.OnCancelListener {

    final SpeechErrorDialogHandler owner;

    OfflineUpdateDismissListener(SpeechErrorDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (owner.speechCallback != null) {
            owner.speechCallback.onAbortSpeech();
        }
    }
}

/*
 * Click handler for the offline update dialog's cancel button. It asks the owner's speechCallback,
 * when not null, to restart speech, so recording resumes after the update is declined.
 */
package app;

import android.content.DialogInterface;

/**
 * Restarts recording when the offline speech update is declined.
 */
class OfflineUpdateCancelListener implements DialogInterface.OnClickListener {

    final SpeechErrorDialogHandler owner;

    OfflineUpdateCancelListener(SpeechErrorDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (owner.speechCallback != null) {
            owner.speechCallback.restartSpeech();
        }
    }
}

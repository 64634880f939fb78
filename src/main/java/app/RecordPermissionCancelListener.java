package app;

import android.content.DialogInterface;

/**
 * Notifies the speech engine when the record permission dialog is cancelled.
 */
class RecordPermissionCancelListener implements DialogInterface.OnCancelListener {

    final SpeechErrorDialogHandler owner;

    RecordPermissionCancelListener(SpeechErrorDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (owner.speechCallback != null) {
            owner.speechCallback.onAbortSpeech();
        }
    }
}

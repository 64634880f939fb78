/*
 * Click handler for the record permission dialog's button. It asks the owner's speechCallback,
 * checked for null at click time, to restart speech so that recording is tried again.
 */
package app;

import android.content.DialogInterface;

/**
 * Restarts recording when the record permission dialog is confirmed.
 */
class RecordPermissionClickListener implements DialogInterface.OnClickListener {

    final SpeechErrorDialogHandler owner;

    RecordPermissionClickListener(SpeechErrorDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        if (owner.speechCallback != null) {
            owner.speechCallback.restartSpeech();
        }
    }
}

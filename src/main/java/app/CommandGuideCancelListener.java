/*
 * Cancel listener for the command guide dialog. When its flag is set, it tells the owner's
 * speechCallback to abort speech. The callback is read at cancel time and skipped when null.
 */
package app;

import android.content.DialogInterface;

/**
 * Notifies the speech engine when the command guide dialog is cancelled.
 */
class CommandGuideCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Taken from showCommandGuide's restart flag, so only a guide that restarted speech aborts it
     * on cancel.
     */
    final boolean notifyOnCancel;    final SpeechErrorDialogHandler owner;

    CommandGuideCancelListener(SpeechErrorDialogHandler owner, boolean notifyOnCancel) {
        this.owner = owner;
        this.notifyOnCancel = notifyOnCancel;
    }

    @Override
    public void onCancel(DialogInterface dlg) {
        if (notifyOnCancel) {
            if (owner.speechCallback != null) {
                owner.speechCallback.onAbortSpeech();
            }
        }
    }
}

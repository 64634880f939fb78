/*
 * Click listener for the command guide's confirm button. When its flag is set, it tells the
 * owner's speechCallback to abort speech. The callback is read at click time and skipped when
 * null.
 */
package app;

import android.content.DialogInterface;

/**
 * Notifies the speech engine when the command guide dialog is confirmed.
 */
class CommandGuideClickListener implements DialogInterface.OnClickListener {

    /**
     * Taken from showCommandGuide's restart flag; with false the confirm button leaves speech
     * alone.
     */
    final boolean notifyOnClick;    final SpeechErrorDialogHandler owner;

    CommandGuideClickListener(SpeechErrorDialogHandler owner, boolean notifyOnClick) {
        this.owner = owner;
        this.notifyOnClick = notifyOnClick;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        if (notifyOnClick) {
            if (owner.speechCallback != null) {
                owner.speechCallback.onAbortSpeech();
            }
        }
    }
}

/*
 * Dismisses the dialog on any button click, whichever button it was.
 */
package app;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PluginSpeechView controller;

    CancelDialogListener(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * When the dialog is cancelled, cancels the view's pending network request if one is held; with
 * none held it does nothing.
 */
package app;

import android.content.DialogInterface;

class CancelTaskListener implements DialogInterface.OnCancelListener {

    final PluginSpeechView controller;

    CancelTaskListener(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (controller.blcRequest != null) {
            controller.blcRequest.cancel();
        }
    }
}

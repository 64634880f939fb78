/*
 * On any click, starts a resource request for child type 0 and keeps the returned id in reqId; the
 * clicked index is not read.
 */
package app;

import android.content.DialogInterface;

class ChildTypeSelectListener implements DialogInterface.OnClickListener {

    final PluginSpeechView controller;

    ChildTypeSelectListener(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        controller.reqId = controller.startOperationRequest(0);
    }
}

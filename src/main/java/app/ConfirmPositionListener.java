/*
 * Keeps a position chosen earlier and passes it to the Wi-Fi check before downloading, but only
 * when the positive button is clicked; other buttons do nothing here.
 */
package app;

import android.content.DialogInterface;

class ConfirmPositionListener implements DialogInterface.OnClickListener {

    final PluginSpeechView controller;
    final int position;

    ConfirmPositionListener(PluginSpeechView offlineSpeechView, int position) {
        this.controller = offlineSpeechView;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (DialogInterface.BUTTON_POSITIVE == i) {
            controller.checkWifiAndDownload(position);
        }
    }
}

/*
 * Keeps a child-type position chosen earlier and starts the download for it, but only when the
 * positive button is clicked; other buttons do nothing here.
 */
package app;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {

    final PluginSpeechView controller;
    final int position;

    ConfirmActionListener(PluginSpeechView offlineSpeechView, int position) {
        this.controller = offlineSpeechView;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (DialogInterface.BUTTON_POSITIVE == i) {
            controller.startDownloadForChildType(position);
        }
    }
}

/*
 * On any click, downloads from the server info given at construction; with null info it falls back
 * to the SD card check and the default download path.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.blc.entity.AitalkInfo;

class InstallConfirmListener implements DialogInterface.OnClickListener {

    final PluginSpeechView controller;
    final AitalkInfo info;

    InstallConfirmListener(PluginSpeechView offlineSpeechView, AitalkInfo info) {
        this.controller = offlineSpeechView;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (info != null) {
            controller.downloadFromInfo(info);
        }
        else {
            controller.checkSdCardAndDownload();
        }
    }
}

/*
 * Checks storage permission again after the grant, and only goes on to the SD card check and
 * download when it is present.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class ConditionalPermissionGranted implements OnPermissionGranted {

    final PluginSpeechView controller;

    ConditionalPermissionGranted(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void doWork() {
        if (controller.hasStoragePermission()) {
            controller.checkSdCardAndDownload();
        }
    }
}

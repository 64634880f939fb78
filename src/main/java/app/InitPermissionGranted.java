/*
 * Runs once the requested permission is granted and goes on to check the offline engine and enable
 * it on the view.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class InitPermissionGranted implements OnPermissionGranted {

    final PluginSpeechView controller;

    InitPermissionGranted(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void doWork() {
        controller.checkAitalkAndEnable();
    }
}

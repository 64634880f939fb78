/*
 * Runs once the requested permission is granted and disables the offline engine on the view with a
 * false argument.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class CancelPermissionGranted implements OnPermissionGranted {

    final PluginSpeechView controller;

    CancelPermissionGranted(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void doWork() {
        controller.disableAitalk(false);
    }
}

/*
 * Runs the plugin's enable flow once the contacts permission asked for by the contact row is
 * granted.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class ContactPermissionGrantedCallback implements OnPermissionGranted {
    final OfflineSpeechPlugin outer;

    ContactPermissionGrantedCallback(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // com.iflytek.libdynamicpermission.external.OnPermissionGranted
    public void doWork() {
        this.outer.requestEnable();
    }
}

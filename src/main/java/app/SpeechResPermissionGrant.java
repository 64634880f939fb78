/*
 * Runs once the needed permission is granted and acts on the SpeechSettingsPage's resState: state
 * 0 starts the speech check, and state 1 opens a settings screen only if speech resources exist;
 * other states do nothing.
 */
package app;

import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class SpeechResPermissionGrant implements OnPermissionGranted {

    final SpeechSettingsPage host;

    SpeechResPermissionGrant(SpeechSettingsPage host) {
        this.host = host;
    }

    @Override
    public void doWork() {
        if (host.resState == 0) {
            host.checkAndStartSpeech();
        } else if (host.resState == 1) {
            if (SpeechHelper.isResExsits()) {
                SettingLauncher.launch(host.mContext, 22528);
            }
        }
    }

}

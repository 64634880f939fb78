/*
 * Dialog button handler that closes the owning speech dialog and then opens the system
 * accessibility settings screen, using that dialog's context to start it.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class AccessibilitySettingsClickListener implements DialogInterface.OnClickListener {
    final SpeechDialog outer;

    AccessibilitySettingsClickListener(SpeechDialog dialog) {
        this.outer = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        this.outer.dismissDialog(false, true);
        CommonSettingUtils.openAccessibilitySettingActivity(this.outer.context);
    }
}

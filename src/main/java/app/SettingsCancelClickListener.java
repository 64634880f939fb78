/*
 * Cancel button of the dialog built in SpaceSpeechManager2.isAnimating; it forwards to
 * onCancelSettings, which stores speech mode 0.
 */
package app;

import android.content.DialogInterface;

class SettingsCancelClickListener implements DialogInterface.OnClickListener {
    final SpaceSpeechManager2 manager;

    SettingsCancelClickListener(SpaceSpeechManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.onCancelSettings();
    }
}

/*
 * Open button of the dialog built in SpaceSpeechManager2.isAnimating; it forwards to
 * onOpenSettings, which stores speech mode 1.
 */
package app;

import android.content.DialogInterface;

class SettingsOpenClickListener implements DialogInterface.OnClickListener {
    final SpaceSpeechManager2 manager;

    SettingsOpenClickListener(SpaceSpeechManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.onOpenSettings();
    }
}

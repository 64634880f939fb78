/*
 * Positive button of the setup dialog: the manager stores mode 1, shows a confirmation dialog and
 * logs the choice.
 */
package app;

import android.content.DialogInterface;

class SettingsOpenClickListener2 implements DialogInterface.OnClickListener {
    final SpaceSpeechManager3 manager;

    SettingsOpenClickListener2(SpaceSpeechManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.manager.onSpaceSpeechOpened();
    }
}

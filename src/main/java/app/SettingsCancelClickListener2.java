/*
 * Negative button of the setup dialog: the manager stores mode 0, shows a toast and refreshes the
 * keyboard layout.
 */
package app;

import android.content.DialogInterface;

class SettingsCancelClickListener2 implements DialogInterface.OnClickListener {
    final SpaceSpeechManager3 manager;

    SettingsCancelClickListener2(SpaceSpeechManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.manager.onSpaceSpeechCancelled();
    }
}

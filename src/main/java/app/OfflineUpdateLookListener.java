/*
 * Click handler for the offline update dialog's look button. It opens the settings screen with the
 * owner's context, using the same launch id, 22528, as openSettings in the dialog handler.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * Opens the settings page from the offline speech update dialog.
 */
class OfflineUpdateLookListener implements DialogInterface.OnClickListener {

    final SpeechErrorDialogHandler owner;

    OfflineUpdateLookListener(SpeechErrorDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SettingLauncher.launch(owner.context, 22528);
    }
}

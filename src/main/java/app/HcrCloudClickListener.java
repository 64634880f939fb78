/*
 * Saves the handwriting cloud option picked in a list dialog, then tells the decoder that the
 * engine mode changed before closing the dialog.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class HcrCloudClickListener implements DialogInterface.OnClickListener {
    final String[] cloudSetting;
    final FunctionKeyHandler owner;

    HcrCloudClickListener(FunctionKeyHandler owner, String[] cloudSetting) {
        this.owner = owner;
        this.cloudSetting = cloudSetting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list index picks a string that must parse as an integer; a non-numeric entry throws
        // NumberFormatException before the dialog is dismissed.
        Settings.setHcrCloudSetting(Integer.parseInt(this.cloudSetting[which]));
        this.owner.smartDecode.hcrEngineModeChange();
        dialog.dismiss();
    }
}

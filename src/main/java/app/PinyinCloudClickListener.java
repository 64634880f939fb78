/*
 * Saves the pinyin cloud option picked in a list dialog by parsing the string at the chosen index
 * as an integer. A non-numeric entry throws before the dialog is dismissed.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class PinyinCloudClickListener implements DialogInterface.OnClickListener {
    final String[] cloudSetting;
    final FunctionKeyHandler owner;

    PinyinCloudClickListener(FunctionKeyHandler owner, String[] cloudSetting) {
        this.owner = owner;
        this.cloudSetting = cloudSetting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Settings.setPinyinCloud(Integer.parseInt(this.cloudSetting[which]));
        dialog.dismiss();
    }
}

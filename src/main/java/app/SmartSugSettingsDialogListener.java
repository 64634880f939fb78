/*
 * Handles the confirm button of the smart suggestion settings dialog. It clears the controller's
 * selection, closes the menu window and stores the checkbox state as the on/off setting. When the
 * box is unchecked it also tells the controller that the feature was switched off. The menu's
 * window must already exist, since it is dismissed directly.
 */
package app;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class SmartSugSettingsDialogListener implements DialogInterface.OnClickListener {
    final SmartSugMenu menu;
    final CheckBox checkBox;

    SmartSugSettingsDialogListener(SmartSugMenu menu, CheckBox checkBox) {
        this.menu = menu;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (menu.controller != null) {
            menu.controller.clearSelection();
        }
        menu.popupWindow.dismiss();
        Settings.setSearchSmartSugSettingsOpen(this.checkBox.isChecked());
        if (!checkBox.isChecked() && menu.controller != null) {
            // Notifies the controller only when one is set.
            menu.controller.notifySmartSearchSugClose();
        }
    }
}

/*
 * Handles the consent dialog's Disagree button: it unchecks the switch and clears the page's
 * opt-in flag, which onPause later saves to both stores.
 */
package app;

import android.content.DialogInterface;

class UserExperienceDisagreeListener implements DialogInterface.OnClickListener {
    final AboutSettingsDialog page;

    UserExperienceDisagreeListener(AboutSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.userExperienceSwitch.setChecked(false);
        page.userExperienceEnabled = false;
    }
}

/*
 * Handles the consent dialog's Agree button: it checks the switch and sets the page's opt-in flag,
 * which onPause later saves to both stores.
 */
package app;

import android.content.DialogInterface;

class UserExperienceAgreeListener implements DialogInterface.OnClickListener {
    final AboutSettingsDialog page;

    UserExperienceAgreeListener(AboutSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.userExperienceSwitch.setChecked(true);
        page.userExperienceEnabled = true;
    }
}

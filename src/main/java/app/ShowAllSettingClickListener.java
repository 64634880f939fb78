package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * "Setting" button of the shortcut dialog: opens the settings page 4096 the shortcut row opens
 * directly when custom candidates are supported.
 */
public class ShowAllSettingClickListener implements DialogInterface.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ShowAllSettingClickListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the application context, which outlives the activity. The dialog and the which
        // argument are ignored.
        SettingLauncher.launch(activity.getApplicationContext(), 4096);
    }
}

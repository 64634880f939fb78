package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Shortcut row of the user-phrase settings: opens the custom candidate settings, or explains why
 * the current theme cannot hold the shortcut.
 */
public class ShortcutMenuClickListener implements View.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ShortcutMenuClickListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All the logic is in the activity's static helper. This listener keeps nothing but the
        // activity.
        UserPhraseSettingsActivity.showShowAllSettingsOf(activity);
    }
}

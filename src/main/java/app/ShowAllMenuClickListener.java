package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * "Show all" row of the user-phrase settings: flips the stored switch.
 */
public class ShowAllMenuClickListener implements View.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ShowAllMenuClickListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity flips the switch, so each click toggles and a double tap restores the old
        // value.
        UserPhraseSettingsActivity.toggleShowAllOf(activity);
    }
}

package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Import row of the user-phrase settings: offers the import choice.
 */
public class ImportMenuClickListener implements View.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ImportMenuClickListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tap itself imports nothing; it only opens the choice of source.
        UserPhraseSettingsActivity.showImportChoiceOf(activity);
    }
}

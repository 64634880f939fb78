package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Export row of the user-phrase settings: starts the export to the fixed CSV file.
 */
public class ExportMenuClickListener implements View.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ExportMenuClickListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's static helper; the clicked view is not used.
        UserPhraseSettingsActivity.startExportOf(activity);
    }
}

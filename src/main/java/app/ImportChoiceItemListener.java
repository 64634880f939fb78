package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Records the import source picked in the choice list: the first item is the quick-phrase app,
 * the second (preselected) a file.
 */
public class ImportChoiceItemListener implements DialogInterface.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ImportChoiceItemListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's index, so only the first item (index 0) marks a quick-phrase
        // import and any other index marks a file import.
        UserPhraseSettingsActivity.setChoosingImport(activity, which == 0);
    }
}

package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Confirms the import choice: quick phrases are imported from their folder; a file import first
 * shows the cover warning, which leads on to the file chooser.
 */
public class ImportChoiceConfirmListener implements DialogInterface.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ImportChoiceConfirmListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice dialog closes first, so the next dialog does not open on top of it.
        dialog.dismiss();
        // True means quick phrases were chosen. Otherwise it is a file import, which first shows
        // the cover warning.
        if (UserPhraseSettingsActivity.isChoosingImport(activity)) {
            UserPhraseSettingsActivity.importQuickPhrasesOf(activity);
        } else {
            UserPhraseSettingsActivity.showCoverDialogOf(activity, false, null, null);
        }
    }
}

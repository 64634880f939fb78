package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Cancels the import choice.
 */
public class ImportChoiceCancelListener implements DialogInterface.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ImportChoiceCancelListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cancelled flag is set before the dialog closes, so any dismiss handling already sees
        // the import as cancelled.
        UserPhraseSettingsActivity.setImportCancelled(activity, true);
        dialog.dismiss();
    }
}

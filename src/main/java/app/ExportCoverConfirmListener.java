package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Confirms overwriting the existing export file, then exports.
 */
public class ExportCoverConfirmListener implements DialogInterface.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public ExportCoverConfirmListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button id in which is not checked, so any button given this listener starts the
        // export.
        UserPhraseSettingsActivity.exportPhraseOf(activity);
    }
}

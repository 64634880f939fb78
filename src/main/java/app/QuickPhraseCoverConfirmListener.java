package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Confirms replacing the earlier quick-phrase group: imports the newest quick-phrase file as CSV.
 */
public class QuickPhraseCoverConfirmListener implements DialogInterface.OnClickListener {
    final UserPhraseSettingsActivity activity;

    public QuickPhraseCoverConfirmListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This runs for any button, so the listener belongs on the confirm button only. The final
        // true asks to replace the earlier group.
        UserPhraseSettingsActivity.importPhraseOf(activity, UserPhraseSettingsActivity.getLatestImportFile(activity),
                UserPhraseConstants.FileType.eCsvFile, true);
    }
}

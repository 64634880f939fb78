package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Confirms that an import replaces the current phrases: a quick-phrase import runs on the given
 * file at once; a file import goes on to the file chooser.
 */
public class ImportCoverConfirmListener implements DialogInterface.OnClickListener {
    final UserPhraseSettingsActivity activity;
    final boolean importQuick;
    final String filepath;
    final UserPhraseConstants.FileType fileType;

    public ImportCoverConfirmListener(UserPhraseSettingsActivity activity, boolean importQuick, String filepath,
            UserPhraseConstants.FileType fileType) {
        this.activity = activity;
        this.importQuick = importQuick;
        this.filepath = filepath;
        this.fileType = fileType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a quick-phrase import uses filepath and fileType from construction. A file import
        // has no file yet, so both go unused and the chooser opens instead.
        if (importQuick) {
            UserPhraseSettingsActivity.importPhraseOf(activity, filepath, fileType, true);
        } else {
            UserPhraseSettingsActivity.showFileChooserOf(activity);
        }
    }
}

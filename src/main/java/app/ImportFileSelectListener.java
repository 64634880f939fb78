package app;

import android.app.Dialog;

import com.iflytek.inputmethod.common.view.dialog.FileAlertDialogBuilder;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

import java.io.File;

/**
 * File picked in the import chooser: INI and CSV files are imported, replacing the current
 * phrases; any other file gets the format error.
 */
public class ImportFileSelectListener implements FileAlertDialogBuilder.FileChooserListener {
    final UserPhraseSettingsActivity activity;

    public ImportFileSelectListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(File file) {
        // The chooser is closed before the import or the error is shown, whether or not the file
        // is accepted. A null chooser is skipped.
        Dialog chooser = UserPhraseSettingsActivity.getFileChooserDialog(activity);
        if (chooser != null) {
            chooser.dismiss();
        }
        // The extension test ignores case, so NAME.CSV counts as CSV. Only the name is checked,
        // never the content.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".ini")) {
            UserPhraseSettingsActivity.importPhraseOf(activity, file.getAbsolutePath(),
                    UserPhraseConstants.FileType.eIniFile, true);
        } else if (name.endsWith(".csv")) {
            UserPhraseSettingsActivity.importPhraseOf(activity, file.getAbsolutePath(),
                    UserPhraseConstants.FileType.eCsvFile, true);
        } else {
            UserPhraseSettingsActivity.showFormatErrorOf(activity);
        }
    }
}

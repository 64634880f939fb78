package app;

import java.io.File;
import java.io.FileFilter;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Keeps the CSV files of the quick-phrase export folder, the only format it is imported in.
 */
public class QuickPhraseFileFilter implements FileFilter {
    final UserPhraseSettingsActivity activity;

    public QuickPhraseFileFilter(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        // The match ignores case, so "A.CSV" passes. Folders whose names end in .csv are left out.
        return file.isFile() && file.getName().toLowerCase().endsWith(".csv");
    }
}

/*
 * Positive button of the import source chooser on the detail screen. It dismisses the dialog and
 * imports from the preset source at the stored selected index when that index lies within the
 * source list. Otherwise it falls back to browsing external storage: it opens a file dialog on the
 * storage root with a resizable copy of its entries, or reports result 9 when the SD card check
 * fails.
 */
package app;

import android.content.DialogInterface;
import android.os.Environment;

import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomPhraseDetailImportClickListener implements DialogInterface.OnClickListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailImportClickListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With 3 sources, indices 0 to 2 import directly, while -1 or 3 lead to the file browser
        // branch.
        if(CustomPhraseDetailActivity.getPhraseSources(activity) != null
                && CustomPhraseDetailActivity.getSelectedIndex(activity) < CustomPhraseDetailActivity.getPhraseSources(activity).size()
                && CustomPhraseDetailActivity.getSelectedIndex(activity) >= 0)
        {
            CustomPhraseImportItem item = (CustomPhraseImportItem) CustomPhraseDetailActivity.getPhraseSources(activity).get(CustomPhraseDetailActivity.getSelectedIndex(activity));
            // A null entry at a valid index ends the click with nothing imported and nothing
            // reported.
            if (item != null) {
                CustomPhraseDetailActivity.runImport(activity, item);
            }
            
        }else
        {
            if (SdCardUtils.checkSDCardStatus()) {
                File destFile = Environment.getExternalStorageDirectory();
                if (destFile != null) {
                    // listFiles returns null when the directory cannot be read; then no dialog
                    // opens and nothing is reported.
                    File[] files = destFile.listFiles();
                    if (files != null) {
                        List<File> filelist = Arrays.asList(files);
                        // Arrays.asList gives a fixed-size list, so the entries are copied into an
                        // ArrayList that can be resized.
                        List<File> newlist = new ArrayList<File>();
                        if (filelist != null) {
                            newlist.addAll(filelist);
                        }
                        CustomPhraseDetailActivity.openFileDialog(activity, Environment.getExternalStorageDirectory(), newlist);
                    }
                }
            } else {
                // 9: SD card not available
                CustomPhraseDetailActivity.showImportResult(activity, 9);
            }
        }
    }

}

/*
 * Handles a file picked in the detail screen's file dialog. It dismisses the dialog first. If the
 * SD card check fails, it shows an unmounted-card toast. Otherwise it wraps the file's absolute
 * path in a CustomPhraseImportItem that carries the common name string and
 * CustomPhraseImportParser, then runs that import.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.view.dialog.FileAlertDialogBuilder;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

import java.io.File;

public class CustomPhraseFileChooserListener implements FileAlertDialogBuilder.FileChooserListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseFileChooserListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(File file) {
        CustomPhraseDetailActivity.getFileDialog(activity).dismiss();
        // Rechecked at pick time, because the import button's card check ran before the dialog
        // opened.
        if (!SdCardUtils.checkSDCardStatus()) {
            ToastUtils.show(CustomPhraseDetailActivity.getActivityContext(activity),
                    activity.getString(R.string.customphrase_sdcard_unmount), false);
        } else {
            CustomPhraseImportItem item = new CustomPhraseImportItem(
                    activity.getString(R.string.customphrase_common_name),
                    file.getAbsolutePath(), CustomPhraseImportParser.class);
             CustomPhraseDetailActivity.runImport(activity, item);
        }
    }

}

/*
 * Dialog click listener that keeps a reference to the file alert builder but does nothing with it
 * or with the click.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.FileAlertDialogBuilder;

public class FileAlertEmptyClickListener implements DialogInterface.OnClickListener {
    final FileAlertDialogBuilder builder;

    public FileAlertEmptyClickListener(FileAlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Moves the file picker up one directory. After the SD card check it refuses to go above the SD
 * card directory and reports when the current root has no parent; otherwise a parent that is a
 * directory becomes the new root and its entries replace the shared list.
 */
package app;

import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.view.dialog.FileAlertDialogBuilder;

import java.io.File;
import java.util.Arrays;

public class FileAlertParentDirClickListener implements View.OnClickListener {
    final FileAlertDialogBuilder builder;

    public FileAlertParentDirClickListener(FileAlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (!SdCardUtils.checkSDCardStatus()) {
            ToastUtils.showToastTip(builder.mContext, null, builder.mContext.getString(StringRes2.user_phrase_file_alert_no_sdcard));
            return;
        }
        // File.equals compares abstract path names, so the match depends on how the root path is
        // written, not on the directory it resolves to.
        if (builder.mRootFile.equals(FileAlertDialogBuilder.SD_CARD_DIR)) {
            ToastUtils.showToastTip(builder.mContext, null, builder.mContext.getString(StringRes2.user_phrase_file_alert_sdcard));
            return;
        }
        final File parent = builder.mRootFile.getParentFile();
        if (parent == null) {
            ToastUtils.show(builder.mContext, builder.mContext.getString(StringRes2.user_phrase_file_alert_root), false);
        } else {
            // A parent that is not a directory leaves the root and the list unchanged and shows no
            // message.
            if (parent.isDirectory()) {
                builder.mRootFile = parent;
                builder.mFilePathList.clear();
                final File[] files = builder.mRootFile.listFiles();
                if (files != null) {
                    builder.mFilePathList.addAll(Arrays.asList(files));
                }
                builder.mAdapter.notifyDataSetChanged();
                builder.refreshView();
            }
        }
    }
}

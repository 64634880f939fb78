/*
 * Handles a tap in the file picker list. With no usable SD card it shows a tip and stops; a tapped
 * directory becomes the builder's new root and its entries replace the list; a tapped file goes to
 * the builder's listener. The builder's root, list and adapter are shared with the
 * parent-directory handler.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.view.dialog.FileAlertDialogBuilder;

import java.io.File;
import java.util.Arrays;

public class FileAlertItemClickListener implements AdapterView.OnItemClickListener {
    final FileAlertDialogBuilder builder;

    public FileAlertItemClickListener(FileAlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!SdCardUtils.checkSDCardStatus()) {
            ToastUtils.showToastTip(builder.mContext, null, builder.mContext.getString(StringRes2.user_phrase_file_alert_no_sdcard));
            return;
        }
        final File item = builder.mFilePathList.get(position);
        if (item.isDirectory()) {

            builder.mRootFile = item;
            builder.mFilePathList.clear();
            final File[] files = builder.mRootFile.listFiles();
            // listFiles returns null when the directory cannot be read, which leaves the list
            // empty.
            if (files != null) {
                builder.mFilePathList.addAll(Arrays.asList(files));
            }
            builder.mAdapter.notifyDataSetChanged();
            builder.refreshView();
        } else {
            if (builder.mListener != null) {
                builder.mListener.onItemClick(item);
            }
        }
    }
}

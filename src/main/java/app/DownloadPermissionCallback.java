/*
 * Runs once storage permission is granted, and either starts the language download or queues it
 * behind the one already running. Both paths store a LanguageDownloadTask and the progress view in
 * the adapter's maps under the entry's download URL. Progress updates and the finished-download
 * handler find the task and the view through that key.
 */
package app;

import com.garberex.appcompat.widget.COUIInstallLoadProgress;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

import java.util.HashMap;

class DownloadPermissionCallback implements OnPermissionGranted {
    private final LanguageListAdapter adapter;
    private final BaseLanguageItemData data;
    private final COUIInstallLoadProgress progressView;

    DownloadPermissionCallback(LanguageListAdapter adapter, BaseLanguageItemData data,
                               COUIInstallLoadProgress progressView) {
        this.adapter = adapter;
        this.data = data;
        this.progressView = progressView;
    }

    public void doWork() {
        // A non-empty task map means a download is already running. The new task only waits, with
        // status -2 so its row shows the waiting label, until onLanguageInstalled starts it.
        if(adapter.downloadTasks != null && !adapter.downloadTasks.isEmpty()) {
            adapter.downloadTasks.put(data.getDownloadUrl(), new LanguageDownloadTask(data, progressView));
            data.setStatus(-2);
            adapter.progressViews.put(data.getDownloadUrl(), progressView);
        } else {
            if(adapter.downloadTasks == null) {
                adapter.downloadTasks = new HashMap<>();
            }
            adapter.downloadTasks.put(data.getDownloadUrl(), new LanguageDownloadTask(data, progressView));
            adapter.operator.download(data, adapter.progressCallback);
            adapter.progressViews.put(data.getDownloadUrl(), progressView);
        }
    }
}

package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Confirms deleting one download: the task is removed, or the list reloaded when the task is gone
 * already.
 */
class DeleteItemListener implements DialogInterface.OnClickListener {

    final DownloadPage page;

    final DownloadObserverInfo info;

    DeleteItemListener(DownloadPage page, DownloadObserverInfo info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a helper or an item there is nothing to delete.
        if (page.downloadHelper == null || info == null) {
            return;
        }
        // A task that is already gone is not removed again; reloading drops its stale row.
        if (page.downloadHelper.getDownloadInfo(info.getUrl()) != null) {
            page.downloadHelper.remove(info.getUrl());
        } else {
            page.refreshList();
        }
    }
}

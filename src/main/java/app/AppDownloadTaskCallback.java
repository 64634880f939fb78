package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Download events of the app download page: added, removed and status changes rebuild the list;
 * progress redraws the rows.
 */
class AppDownloadTaskCallback extends DownloadTaskCallBack {
    final AppDownloadPage2 page;

    AppDownloadTaskCallback(AppDownloadPage2 page) {
        this.page = page;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
        refresh();
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
        // Progress only redraws the existing rows instead of rebuilding the list; nothing happens
        // once the page is destroyed.
        if (!page.isDestroyed() && page.downloadAdapter != null) {
            page.downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        refresh();
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
        refresh();
    }

    private void refresh() {
        // Rebuilding needs the page's download helper; without it these events are dropped.
        if (!page.isDestroyed() && page.downloadHelper != null) {
            page.refreshList();
        }
    }
}

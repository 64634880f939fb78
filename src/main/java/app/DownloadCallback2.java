package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Keeps the download page's lists in step with the downloads: added, removed and changed tasks
 * reload the list, progress updates the matching row.
 */
class DownloadCallback2 extends DownloadTaskCallBack {

    final DownloadPage page;

    DownloadCallback2(DownloadPage page) {
        this.page = page;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
        reload();
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
        reload();
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        reload();
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
        // Progress for a url not in the list, or before the list exists, is dropped.
        if (info == null || info.getUrl() == null || page.downloadInfos == null) {
            return;
        }
        for (int i = 0; i < page.downloadInfos.size(); i++) {
            if (info.getUrl().equals(page.downloadInfos.get(i).getUrl())) {
                // Only the first row with the same url takes the new info, and both adapters
                // redraw because both show these rows.
                page.downloadInfos.set(i, info);
                page.normalAdapter.notifyDataSetChanged();
                page.managerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void reload() {
        // Events that arrive after the page is destroyed, or before it has a download helper,
        // change nothing.
        if (page.isDestroyed() || page.downloadHelper == null) {
            return;
        }
        page.refreshList();
        // Runs after the list is reloaded.
        page.syncDeleteDialog();
    }
}

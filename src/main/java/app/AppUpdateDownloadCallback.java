/*
 * Forwards download observer events to AppUpdateSubView. Status changes and progress both refresh
 * the matching item's state through updateDownloadStatus, and a removal resets the item through
 * onDownloadRemoved. onAdded leaves every item unchanged, so the list changes only on status,
 * progress or removal events.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class AppUpdateDownloadCallback extends DownloadTaskCallBack {
    final AppUpdateSubView outer;

    AppUpdateDownloadCallback(AppUpdateSubView subView) {
        this.outer = subView;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadObserverInfo) {
        this.outer.updateDownloadStatus(downloadObserverInfo);
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadObserverInfo) {
        this.outer.onDownloadRemoved(downloadObserverInfo);
    }

    @Override
    public void onProgress(DownloadObserverInfo downloadObserverInfo) {
        this.outer.updateDownloadStatus(downloadObserverInfo);
    }

    @Override
    public void onAdded(DownloadObserverInfo downloadObserverInfo) {
    }
}

package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Passes the download observer's events to the app recommend list: an added task begins the
 * row's download, progress and status changes update it.
 */
class DownloadCallbackImpl extends DownloadTaskCallBack {
    final AppRecommendSubView owner;

    DownloadCallbackImpl(AppRecommendSubView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
        // An added task starts the row's download display.
        owner.onDownloadBegin(info);
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
        // Progress and status changes go to the same handler.
        owner.onDownloadStatus(info);
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        owner.onDownloadStatus(info);
    }

    /**
     * Removal is not passed to the list.
     */
    @Override
    public void onRemoved(DownloadObserverInfo info) {
    }
}

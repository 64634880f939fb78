/*
 * Forwards download task events to the presenter. Status changes go to onDownloadStatusChanged and
 * removals go to notifyDownloadChanged. Added and progress events are ignored, so progress ticks
 * never reach the presenter.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class DownloadStatusCallback5 extends DownloadTaskCallBack {
    final OperationPresenter owner;

    DownloadStatusCallback5(OperationPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        owner.onDownloadStatusChanged(info);
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
        owner.notifyDownloadChanged(info);
    }
}

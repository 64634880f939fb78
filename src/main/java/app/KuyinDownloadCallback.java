/*
 * Forwards download events to a dialog: failure and installed statuses call the dialog's delegate,
 * progress updates its loading bar, and added and removed events are ignored. The dialog's fields
 * are read on each callback, so whatever is null at that moment is skipped.
 */
package app;

import com.iflytek.inputmethod.common.view.dialog.DownloadKuyinDialog;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

public class KuyinDownloadCallback extends DownloadTaskCallBack {
    final DownloadKuyinDialog dialog;
    public KuyinDownloadCallback(DownloadKuyinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        if (null == info) {
            return;
        }
        final int status = info.getStatus();
        if (null == dialog.mDelegate) {
            return;
        }
        // -1 and STATUS_ERROR are failure states, STATUS_INSTALLED means installation finished
        switch (status) {
            case -1:
            case DownloadStatus.STATUS_ERROR:
                dialog.mDelegate.onDownloadFailed();
                break;
            // Any other status value leaves the delegate untouched.
            case DownloadStatus.STATUS_INSTALLED:
                dialog.mDelegate.onInstallFinish();
                break;
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadObserverInfo) {

    }

    /**
     * 监控进度
     *
     * @param downloadObserverInfo 进度信息
     */
    @Override
    public void onProgress(DownloadObserverInfo downloadObserverInfo) {
        // The loading bar is optional; without one, progress events are dropped.
        if (null != dialog.mLoadingBar) {
            dialog.mLoadingBar.setProgress(downloadObserverInfo.getPercent());
        }
    }

    @Override
    public void onAdded(DownloadObserverInfo downloadObserverInfo) {
    }
}

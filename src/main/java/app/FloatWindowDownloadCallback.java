/*
 * Download observer that acts only when a download finishes. It then hands the downloaded archive
 * to an unzip task on the async executor, guarded by the manager's downloadDone flag so that
 * repeated finished callbacks do not unpack twice.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * Reacts only to STATUS_FINISHED, the one status on which this class starts unpacking.
 */
class FloatWindowDownloadCallback extends DownloadTaskCallBack {

    /**
     * Shared with FloatWindowUnzipTask, which reaches the manager through this callback to save
     * config and reload content.
     */
    final FloatWindowManager manager;

    FloatWindowDownloadCallback(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        switch (info.getStatus()) {
            case DownloadStatus.STATUS_FINISHED:
                // Only the first finished callback after startDownload spawns an unzip task; later
                // finished callbacks just set the flag to true again.
                if (!manager.downloadDone) {
                    AsyncExecutor.execute(new FloatWindowUnzipTask(this, info));
                }

                manager.downloadDone = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
    }
}

/*
 * Fans each download status change out to four DownloadUnused handlers in a fixed order and
 * ignores added, progress and removed events.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Download observer that forwards each status change to the alert handler with the resource id
 * and version set beforehand.
 */
class DownloadStatusCallback extends DownloadTaskCallBack {

    final DownloadUnused alertHandler;
    /**
     * Each of these stays null until its setter runs and is read only when a status change
     * arrives.
     */
    private String resId;
    private String version;
    /**
     * A combined key used only by the candidate ad word handler.
     */
    private String resIdAndVersion;

    DownloadStatusCallback(DownloadUnused alertHandler) {
        this.alertHandler = alertHandler;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setResIdAndVersion(String resIdAndVersion) {
        this.resIdAndVersion = resIdAndVersion;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        // Every status change reaches all four handlers, whatever the download type. Each handler
        // must therefore work out whether the info concerns it.
        alertHandler.onHotwordDownloadStatus(info);
        alertHandler.onDownloadError(info);
        alertHandler.onOnlineFastReplyStatus(info, resId, version);
        alertHandler.onCandidateAdWordDownloaded(info, resIdAndVersion);
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
    }
}

package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Download observer that forwards each status change to the alert handler with the file path, name
 * and URL set beforehand.
 */
class DownloadStatusCallback extends DownloadTaskCallBack {

    final DownloadUnused alertHandler;
    private String filePath;
    private String fileName;
    private String fileUrl;

    DownloadStatusCallback(DownloadUnused alertHandler) {
        this.alertHandler = alertHandler;
    }

    /**
     * Setters should be called before the download starts; otherwise status changes carry null
     * values.
     */
    public void setFilePath(String path) {
        filePath = path;
    }

    public void setFileName(String name) {
        fileName = name;
    }

    public void setFileUrl(String url) {
        this.fileUrl = url;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        // All four handlers run on every status change, in this order.
        alertHandler.handleDownloadStatus(info);
        alertHandler.handleDownloadChange(info);
        alertHandler.handleFileStatus(info, filePath, fileName);
        alertHandler.handleFileUrl(info, fileUrl);
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
    }
}

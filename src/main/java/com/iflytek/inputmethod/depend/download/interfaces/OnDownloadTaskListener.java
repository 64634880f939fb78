package com.iflytek.inputmethod.depend.download.interfaces;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * In-process listener for the life of download tasks: added, progress, status change, removed.
 */
public interface OnDownloadTaskListener {

    /**
     * IDownloadTaskListener carries these same four callbacks to another process.
     */
    void onAdded(DownloadObserverInfo info);

    void onRemoved(DownloadObserverInfo info);

    void onStatusChanged(DownloadObserverInfo info);

    void onProgress(DownloadObserverInfo info);
}

package com.iflytek.inputmethod.depend.download2.callback;

import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

/**
 * Receives, on the download worker thread, the download infos asked for; null when the download
 * process could not be reached.
 */
public interface DownloadInfosCallback {

    /**
     * Null may also mean the service itself returned a null array.
     */
    void onResult(DownloadInfo[] infos);
}

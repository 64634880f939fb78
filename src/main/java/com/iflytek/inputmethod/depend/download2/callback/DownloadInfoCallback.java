package com.iflytek.inputmethod.depend.download2.callback;

import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

/**
 * Receives, on the download worker thread, the download info asked for; null when there is none
 * or the download process could not be reached.
 */
public interface DownloadInfoCallback {

    /**
     * From null alone, callers cannot tell a missing download from an unreachable process.
     */
    void onResult(DownloadInfo info);
}

package com.iflytek.inputmethod.depend.download;

import java.util.Map;

/**
 * Collects the operation logs a download display produces.
 */
public interface IDownloadLogCollectListener {

    /**
     * Called with the fields of one log as string pairs.
     */
    void onLogCollect(Map<String, String> log);
}

package com.iflytek.inputmethod.depend.download2.callback;

/**
 * Told, on the download worker thread, whether a request to the download process went through.
 */
public interface RequestCallback {

    /**
     * Only delivery of the request is reported, not how the download ends.
     */
    void onResult(boolean success);
}

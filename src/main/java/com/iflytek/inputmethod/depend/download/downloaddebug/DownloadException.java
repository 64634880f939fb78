package com.iflytek.inputmethod.depend.download.downloaddebug;

/**
 * Wraps a failure of the download service so it can be handed to the crash collector.
 */
public class DownloadException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown or recorded without a throws clause.
     */
    public DownloadException(Throwable cause) {
        super(cause);
    }
}

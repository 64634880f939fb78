package com.iflytek.inputmethod.depend.download2;

/**
 * A failure in talking to the download process, handed to the crash collector
 * (CrashHelper.throwCatchException) rather than thrown.
 */
public class DownloadException extends RuntimeException {

    public DownloadException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so the crash report shows which call broke.
     */
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}

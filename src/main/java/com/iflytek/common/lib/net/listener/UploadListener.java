package com.iflytek.common.lib.net.listener;

/**
 * Progress and result of an upload.
 */
public interface UploadListener {
    /**
     * The first progress report; fileName and url may be null.
     */
    void onProgressStart(long totalBytes, String fileName, String url);

    void onProgressChanged(long currentBytes, long totalBytes, float progress, float speedKBps);

    void onProgressFinish();

    void onUploadSuccess();

    void onUploadFailed();

    /**
     * Carries the cause, which onUploadFailed does not.
     */
    void onUploadError(Exception e);
}

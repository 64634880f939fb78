package com.iflytek.inputmethod.depend.download2.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.DownloadResultInfo;

import java.io.File;

/**
 * Events of the download manager, in the order a download passes them: accepted (or repeated),
 * waiting/pending, started, running with progress, then stopped, failed or success (with md5
 * verified before success), and the removals.
 */
public interface DownloadEventListener {

    void onDownloadRepeated(@NonNull DownloadRequestInfo requestInfo);

    void onDownloadAccepted(@NonNull DownloadRequestInfo requestInfo);

    void onDownloadPending(@NonNull DownloadRequestInfo requestInfo);

    void onDownloadWaiting(@NonNull DownloadRequestInfo requestInfo);

    void onDownloadStarted(@NonNull DownloadRequestInfo requestInfo);

    void onDownloadRunning(@NonNull DownloadRequestInfo requestInfo);

    void onDownloadProgressChanged(@NonNull DownloadRequestInfo requestInfo, long total, long current, float pct);

    /**
     * The result info may be null on stop and on failure.
     */
    void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info);

    void onDownloadMd5Verified(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @NonNull String md5);

    void onDownloadSuccess(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo info);

    /**
     * errorCode is the only failure detail always present.
     */
    void onDownloadFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo info);

    /**
     * requestInfo may be null here, so match the removal on url, which is never null.
     */
    void onDownloadRemoved(@Nullable DownloadRequestInfo requestInfo, @NonNull String url);

    void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] requestInfos, int downloadType);

    /**
     * No arguments: listeners drop every piece of state they keep per download.
     */
    void onDownloadAllRemoved();
}

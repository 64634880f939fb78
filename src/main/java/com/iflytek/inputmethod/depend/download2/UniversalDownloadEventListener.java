/*
 * Declares the full set of callbacks for one download's lifecycle, from acceptance or repetition
 * of a request through progress, stop, success, failure and removal to installing the downloaded
 * file. All callbacks run in-process with plain arguments, with no Binder layer.
 */
package com.iflytek.inputmethod.depend.download2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

public interface UniversalDownloadEventListener {
    void onDownloadRepeated(@NonNull DownloadRequestInfo info);

    void onDownloadAccepted(@NonNull DownloadRequestInfo info);

    void onDownloadPending(@NonNull DownloadRequestInfo info);

    void onDownloadWaiting(@NonNull DownloadRequestInfo info);

    void onDownloadStarted(@NonNull DownloadRequestInfo info);

    void onDownloadRunning(@NonNull DownloadRequestInfo info);

    /**
     * Receives both raw byte counts and a separate float progres; nothing here ties them together,
     * so callers supply each value.
     */
    void onDownloadProgressChanged(@NonNull DownloadRequestInfo info, long currBytes, long totalBytes, float progres);

    void onDownloadStopped(@NonNull DownloadRequestInfo info);

    void onDownloadSuccess(@NonNull DownloadRequestInfo info, @NonNull String localPath);

    void onDownloadFailed(@NonNull DownloadRequestInfo info, int errorCode);

    void onDownloadRemoved(@Nullable DownloadRequestInfo info, @NonNull String localPath);

    /**
     * Reports a batch removal as an array of requests together with the type they were removed
     * under.
     */
    void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] infos, int type);

    void onDownloadAllRemoved();

    void onInstallStart(@NonNull DownloadRequestInfo info, @NonNull File file);

    void onInstallCompleted(@NonNull DownloadRequestInfo info, @Nullable File file, int resultCode);
}

package com.iflytek.inputmethod.depend.download2.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * Install events of downloaded files.
 */
public interface DownloadInstallListener {

    void onInstallStart(@NonNull DownloadRequestInfo requestInfo, @NonNull File file);

    /**
     * Unlike in onInstallStart, the file may be null here; resultCode carries the outcome.
     */
    void onInstallCompleted(@NonNull DownloadRequestInfo requestInfo, @Nullable File file, int resultCode);
}

/*
 * Gives an empty body to every callback of UniversalDownloadEventListener. A caller can subclass
 * it and override only the events it cares about. Events it does not override are silently
 * ignored.
 */
package com.iflytek.inputmethod.depend.download2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * Each override below does nothing, so a subclass that forgets a callback loses that event without
 * any error.
 */
public class SimpleUniversalDownloadEventListener implements UniversalDownloadEventListener {
    @Override
    public void onDownloadRepeated(@NonNull DownloadRequestInfo info) {

    }

    @Override
    public void onDownloadAccepted(@NonNull DownloadRequestInfo info) {

    }

    @Override
    public void onDownloadPending(@NonNull DownloadRequestInfo info) {

    }

    @Override
    public void onDownloadWaiting(@NonNull DownloadRequestInfo info) {

    }

    @Override
    public void onDownloadStarted(@NonNull DownloadRequestInfo info) {

    }

    @Override
    public void onDownloadRunning(@NonNull DownloadRequestInfo info) {

    }

    @Override
    public void onDownloadProgressChanged(@NonNull DownloadRequestInfo info, long currBytes, long totalBytes, float progres) {

    }

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo info) {

    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo info, @NonNull String localPath) {

    }

    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo info, int errorCode) {

    }

    @Override
    public void onDownloadRemoved(@Nullable DownloadRequestInfo info, @NonNull String localPath) {

    }

    @Override
    public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] infos, int type) {

    }

    @Override
    public void onDownloadAllRemoved() {

    }

    @Override
    public void onInstallStart(@NonNull DownloadRequestInfo info, @NonNull File localPath) {

    }

    @Override
    public void onInstallCompleted(@NonNull DownloadRequestInfo info, @Nullable File localPath, int resultCode) {

    }
}

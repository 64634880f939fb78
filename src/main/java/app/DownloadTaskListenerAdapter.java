/*
 * Empty implementation of every DownloadTaskListener callback, so a DownloadTask listener can
 * extend it and override only the events it needs. It covers the per-task events that DownloadTask
 * raises, not the manager-level events handled by DownloadEventAdapter.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

public class DownloadTaskListenerAdapter implements DownloadTaskListener {
    @Override
    public void onTaskStarted(@NonNull DownloadRequestInfo requestInfo) {}

    @Override
    public void onTaskRunning(@NonNull DownloadRequestInfo requestInfo) {}

    @Override
    public void onProgress(@NonNull DownloadRequestInfo requestInfo, long total, long current, float pct) {}

    @Override
    public void onStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info) {}

    @Override
    public void onSucceeded(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo info) {}

    @Override
    public void onFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo info) {}
}

/*
 * Mirrors each download and install event into a DownloadStateStore so callers can query task
 * state by URL. Creating an instance registers it with DownloadListenerRegistry. release
 * unregisters it and sets the store to null, so no event or query may reach the instance after
 * release. Acceptance inserts a row, and later events update that row by URL with a numeric
 * status. Removal events, and flags that ask for database deletion, delete rows.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadFlag;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadInstallListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

public class DownloadStatusListener extends DownloadEventAdapter
        implements Releasable, DownloadInstallListener {

    /**
     * Owned by this listener and set to null by release.
     */
    private DownloadStateStore stateManager = new DownloadStateStore();

    public DownloadStatusListener() {
        // Registration happens in the constructor, so each new instance receives events at once
        // and must be paired with a release call.
        DownloadListenerRegistry.register(this);
    }

    @Override
    public void onDownloadAccepted(@NonNull DownloadRequestInfo info) {
        super.onDownloadAccepted(info);
        // Accepted tasks are inserted with status -1 before any later event updates them by URL.
        stateManager.insert(info, -1);
    }

    @Override
    public void onDownloadPending(@NonNull DownloadRequestInfo info) {
        super.onDownloadPending(info);
        stateManager.updateStatus(info.getUrl(), 1);
    }

    @Override
    public void onDownloadWaiting(@NonNull DownloadRequestInfo info) {
        super.onDownloadWaiting(info);
        stateManager.updateStatus(info.getUrl(), 0);
    }

    @Override
    public void onDownloadStarted(@NonNull DownloadRequestInfo info) {
        super.onDownloadStarted(info);
        // Start is recorded through markStarted rather than through a plain status code.
        stateManager.markStarted(info.getUrl());
    }

    @Override
    public void onDownloadRunning(@NonNull DownloadRequestInfo info) {
        super.onDownloadRunning(info);
        stateManager.updateStatus(info.getUrl(), 3);
    }

    @Override
    public void onDownloadProgressChanged(@NonNull DownloadRequestInfo info, long totalSize, long downloadedSize, float percent) {
        super.onDownloadProgressChanged(info, totalSize, downloadedSize, percent);
        // Progress stores the total and downloaded sizes, not the percent.
        stateManager.updateProgress(info.getUrl(), totalSize, downloadedSize);
    }

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo info, @Nullable DownloadResultInfo downloadInfo) {
        super.onDownloadStopped(info, downloadInfo);
        stateManager.updateStatus(info.getUrl(), 5);
    }

    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo info, int errorCode, @Nullable DownloadResultInfo downloadInfo) {
        super.onDownloadFailed(info, errorCode, downloadInfo);
        // Failure stores status 6 together with the error code.
        stateManager.updateStatusWithCode(info.getUrl(), 6, errorCode);
    }

    @Override
    public void onDownloadMd5Verified(@NonNull DownloadRequestInfo info, @NonNull File savedFile, @NonNull String savedMd5) {
        super.onDownloadMd5Verified(info, savedFile, savedMd5);
        stateManager.updateMd5(info.getUrl(),savedMd5);
    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo info, @NonNull File savedFile, @Nullable DownloadResultInfo downloadInfo) {
        super.onDownloadSuccess(info, savedFile, downloadInfo);
        // The row is kept as a success, with the file name and optional ETag, when the task is to
        // be installed or its flag does not ask for database deletion. Otherwise the row is
        // deleted right away.
        if (DownloadFlag.isInstall(info.getDownloadFlag()) || !DownloadFlag.isDeleteDB(info.getDownloadFlag())) {
            String eTag = downloadInfo != null ? downloadInfo.getETag() : null;
            stateManager.markSuccess(info, savedFile.getName(), eTag);
        } else {
            stateManager.delete(info.getUrl());
        }
    }

    @Override
    public void onDownloadRemoved(@Nullable DownloadRequestInfo info, @NonNull String url) {
        super.onDownloadRemoved(info, url);
        removeTask(url);
    }

    @Override
    public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] infos, int downloadType) {
        super.onDownloadTypeRemoved(infos, downloadType);
        // Deletion by type is done by the store from the type alone; the passed task array is not
        // used here.
        stateManager.deleteByType(downloadType);
    }

    @Override
    public void onDownloadAllRemoved() {
        super.onDownloadAllRemoved();
        stateManager.deleteAll();
    }

    @Override
    public void onInstallStart(@NonNull DownloadRequestInfo task, @NonNull File filePath) {
        stateManager.updateStatus(task.getUrl(), 7);
    }

    @Override
    public void onInstallCompleted(@NonNull DownloadRequestInfo task, @Nullable File filePath, int requestId) {
        // Tasks flagged for database deletion leave the store after install. Others keep status 8,
        // with the third argument stored as the code.
        if (DownloadFlag.isDeleteDB(task.getDownloadFlag())) {
            stateManager.delete(task.getUrl());
        } else {
            stateManager.updateStatusWithCode(task.getUrl(), 8, requestId);
        }
    }

    @NonNull
    public DownloadInfo[] getAllTasks() {
        return stateManager.getAllTasks();
    }

    @NonNull
    public DownloadInfo[] getPendingTasks() {
        return stateManager.getPendingTasks();
    }

    @NonNull
    public DownloadInfo[] getTasksByType(int downloadType) {
        return stateManager.getTasksByType(downloadType);
    }

    @Nullable
    public DownloadInfo getTask(@NonNull String url) {
        return stateManager.getTask(url);
    }

    @Override
    public void release() {
        DownloadListenerRegistry.unregister(this);
        stateManager = null;
    }

    private void removeTask(@NonNull String url) {
        stateManager.delete(url);
    }
}

/*
 * Retries a failed download from the request's backup URL when a config switch allows it, and
 * makes the retry look like the original request to the rest of the system. process copies the
 * original request with only the URL swapped, schedules that copy as a new DownloadTask and
 * cancels the task it was given. RetryTaskListener is registered with DownloadManager and stops
 * the backup task when the original request is stopped or removed. RetryDownloadListener reports
 * the backup task's progress, success and failure under the original request, and removes the
 * RetryTaskListener once the backup succeeds or fails.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * BACKUP URL security check
 * C_DOWNLOAD_IP_CHECK(1) -> OK, retry BACKUP URL still after main URL failed
 * any other value -> rejected, retry BACKUP URL wont start
 */
public class BackupRetryInterceptor implements Interceptor2<DownloadRetryTask> {

    @Override
    public void process(@NonNull DownloadRetryTask downloadTask) {
        DownloadRequestInfo requestInfo = downloadTask.getRequest();
        // If downloading failed, then start retry downloading from backup url.
        if (BlcConfig.getConfigValue("010066") != 1) {
            if (Logging.isDebugLogging()) {
                Logging.i("BackupRetryInterceptor", "cannot do backup retry because of C_DOWNLOAD_IP_CHECK failed. url=" + requestInfo.getUrl());
            }
            return;
        }
        String backupUrl = requestInfo.getBackupUrl();
        // No retry when there is no backup URL, or when the backup URL equals the URL that just
        // failed, since that would request the same address again.
        if (TextUtils.isEmpty(backupUrl) || TextUtils.equals(requestInfo.getUrl(), backupUrl)) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i("BackupRetryInterceptor", "backup retry will start, backupUrl=" + backupUrl);
        }
        // Only the URL changes: save dir, save name, type, flag and extra bundle are copied, so
        // the backup writes to the same target path as the original.
        DownloadRequestInfo backupRequest = new DownloadRequestInfo(backupUrl, requestInfo.getSaveDirPath(),
                requestInfo.getSaveName(), requestInfo.getDownloadType(), requestInfo.getDownloadFlag(),
                requestInfo.getExtraBundle());
        DownloadTask backupTask = new DownloadTask(backupRequest);
        // Registered before scheduling, so a stop or removal of the original URL that arrives
        // while the backup runs can still reach the backup task.
        RetryTaskListener retryTaskListener = new RetryTaskListener(requestInfo, backupTask);
        DownloadManager.INSTANCE.addListener(retryTaskListener);
        // Results are reported against the original requestInfo rather than backupRequest, so
        // anything keyed on the original URL sees the outcome; the original task's error code is
        // handed along for the failure report.
        backupTask.setListener(new RetryDownloadListener(requestInfo, downloadTask.getErrorCode(), retryTaskListener));
        DownloadScheduler.schedule(backupTask);
        downloadTask.cancel();
    }

    /**
     * Stops the backup task when the original request is stopped or removed.
     */
    public static class RetryTaskListener extends DownloadEventAdapter {

        public DownloadRequestInfo request;
        public DownloadTask task;

        RetryTaskListener(@NonNull DownloadRequestInfo request, @NonNull DownloadTask task) {
            this.request = request;
            this.task = task;
        }

        @Override
        public void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo downloadInfo) {
            super.onDownloadStopped(requestInfo, downloadInfo);
            // Matches on the original URL because the backup task runs under a different URL; the
            // listener unregisters itself before stopping the task.
            if (TextUtils.equals(requestInfo.getUrl(), request.getUrl())) {
                unregister();
                task.stop(true);
            }
        }

        @Override
        public void onDownloadRemoved(@Nullable DownloadRequestInfo requestInfo, @NonNull String url) {
            super.onDownloadRemoved(requestInfo, url);
            if (TextUtils.equals(url, request.getUrl())) {
                unregister();
                task.stop(true);
            }

        }

        @Override
        public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] requestInfoArr, int downloadType) {
            super.onDownloadTypeRemoved(requestInfoArr, downloadType);
            // Removing the original request's download type stops the backup, whether or not the
            // original request is in requestInfoArr.
            if (request.getDownloadType() == downloadType) {
                unregister();
                task.stop(true);
            }
        }

        @Override
        public void onDownloadAllRemoved() {
            super.onDownloadAllRemoved();
            // Removing all downloads stops the backup task in every case.
            unregister();
            task.stop(true);
        }

        public void unregister() {
            DownloadManager.INSTANCE.removeListener(this);
        }
    }

    /**
     * Reports the backup task's results as results of the original request.
     */
    public static class RetryDownloadListener extends DownloadTaskListenerAdapter {

        public DownloadRequestInfo request;
        public RetryTaskListener retryListener;
        /**
         * Set from the original task's error code in process and passed unchanged to notifyFailed.
         */
        public int retryCount;

        RetryDownloadListener(@NonNull DownloadRequestInfo request, int retryCount, @NonNull RetryTaskListener retryListener) {
            this.request = request;
            this.retryCount = retryCount;
            this.retryListener = retryListener;
        }

        @Override
        public void onProgress(@NonNull DownloadRequestInfo requestInfo, long completedSize, long totalSize, float speed) {
            // The backup's progress is reported under the original request, so observers of the
            // original URL see it advance.
            DownloadResultHandler.notifyProgress(request, completedSize, totalSize, speed);
        }

        @Override
        public void onStopped(@NonNull DownloadRequestInfo downloadRequestInfo, @Nullable DownloadResultInfo downloadInfo) {
            super.onStopped(downloadRequestInfo, downloadInfo);
        }

        @Override
        public void onSucceeded(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo downloadInfo) {
            DownloadResultHandler.notifySucceeded(request, file, downloadInfo);
            // Once the backup has finished, watching the original request for stops and removals
            // is no longer needed.
            DownloadManager.INSTANCE.removeListener(retryListener);
        }

        @Override
        public void onFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo downloadInfo) {
            DownloadResultHandler.notifyFailed(request, retryCount, downloadInfo);
            DownloadManager.INSTANCE.removeListener(retryListener);
        }
    }
}

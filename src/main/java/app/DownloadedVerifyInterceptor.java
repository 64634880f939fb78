/*
 * Ends a download early when a file from an earlier successful download of the same URL can be
 * reused. It looks up the stored task info for the URL, builds the file path from the stored save
 * dir and name, and, if isFileReusable accepts the file, reports success with it and cancels the
 * task.
 */
package app;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

public class DownloadedVerifyInterceptor implements Interceptor2<PreDownloadTask> {

    @Override
    public void process(@NonNull PreDownloadTask downloadTask) {
        DownloadInfo downloadInfo = DownloadManager.INSTANCE.getTaskInfo(downloadTask.getUrl2());
        // No stored record, or no saved name, means there is no earlier file to check.
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getSaveName())) {
            return;
        }
        File file = new File(downloadInfo.getSaveDirPath(), downloadInfo.getSaveName());
        if (!isFileReusable(downloadTask.getRequest(), downloadInfo, file)) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d("DownloadedVerifyInterceptor", "file is already exist and can reuse, url=" + downloadTask.getUrl2());
        }
        // Success is reported with a null result listener, and cancelling stops PreDownloadTask
        // from handling this as a new download.
        downloadTask.succeedWith(file, null);
        downloadTask.cancel();
    }

    /**
     * 已下载的文件是否可以重用
     */
    private boolean isFileReusable(@NonNull DownloadRequestInfo requestInfo, @NonNull DownloadInfo downloadInfo, @NonNull File file) {
        // All conditions must hold: the request has an extra bundle, the file is still on disk,
        // the earlier download succeeded, and its stored MD5 is non-empty and equal to the
        // request's MD5, so an empty stored MD5 never matches.
        return requestInfo.getExtraBundle() != null
                && file.exists()
                && downloadInfo.isDownloadSuccess()
                && !TextUtils.isEmpty(downloadInfo.getMd5()) && TextUtils.equals(requestInfo.getMd5(), downloadInfo.getMd5());
    }
}

/*
 * Runs the checks on a finished download's file in order (extension fix, size check, MD5 check)
 * and reports success only if none of them cancelled the task. Interceptors can replace the file
 * through setFile, so the file passed to succeedWith is the one left after any renaming.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

public class FileDownloadTask extends BaseDownloadTask {

    private File file;
    private DownloadResultInfo listener;

    public FileDownloadTask(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo listener) {
        super(requestInfo);
        this.file = file;
        this.listener = listener;
        addAction(new FileExtensionInterceptor());
        addAction(new FileSizeInterceptor());
        addAction(new Md5Interceptor());
    }

    @NonNull
    public File getFile() {
        return file;
    }

    public void setFile(@NonNull File file) {
        this.file = file;
    }

    @Override
    public void runActions() {
        super.runActions();
        // 下载成功
        if (!isCancelled()) {
            succeedWith(file, listener);
        }
    }

    public void recordMd5(@NonNull String md5) {
        // Stores the verified MD5 with the request and file; Md5Interceptor calls this after a
        // match.
        DownloadResultHandler.recordMd5(getRequest(), file, md5);
    }
}

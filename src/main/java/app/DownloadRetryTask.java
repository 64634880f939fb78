/*
 * Task for a failed download that may be retried. It runs a BackupRetryInterceptor action, and if
 * that action does not cancel the task, it reports the original failure through failWith using the
 * stored error code and result.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * 代表一个下载失败后需要重试的任务
 */
public class DownloadRetryTask extends BaseDownloadTask {
    private DownloadResultInfo result;
    private int errorCode;

    public DownloadRetryTask(@NonNull DownloadRequestInfo request, int errorCode, @Nullable DownloadResultInfo result) {
        super(request);
        this.errorCode = errorCode;
        this.result = result;
        addAction(new BackupRetryInterceptor());
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void runActions() {
        super.runActions();
        if (!isCancelled()) {
            //未被取消时按下载失败处理
            failWith(errorCode, result);
        }
    }
}

/*
 * Closing task for a download. It runs a NetworkInterceptor action and then, unless that action
 * cancelled the task, deletes the request's files through DownloadResultHandler. clearRecord is
 * separate and is not called by runActions.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * 下载任务的收尾类，负责删除任务相关的事项。
 */
public class DownloadFinishTask extends BaseDownloadTask {
    public DownloadFinishTask(@NonNull DownloadRequestInfo request) {
        super(request);
        addAction(new NetworkInterceptor());
    }

    @Override
    public void runActions() {
        super.runActions();
        if (!isCancelled()) {
            deleteFiles();
        }
    }

    private void deleteFiles() {
        DownloadResultHandler.deleteFiles(getRequest());
    }

    //清除任务相关的记录
    public void clearRecord() {
        DownloadResultHandler.clearRecord(getRequest());
    }
}

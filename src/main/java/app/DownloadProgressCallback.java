/*
 * Adapts the network library's ProgressCallback to DownloadTask. It passes its three values by
 * position to notifyProgress, which treats the first call as the task starting to run.
 */
package app;

import com.iflytek.common.lib.net.progress.ProgressCallback;

//进度回调，转交给下载任务通知当前的进度
class DownloadProgressCallback implements ProgressCallback {
    final DownloadTask task;

    DownloadProgressCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgressChanged(long total, long contentLength, float pct) {
        task.notifyProgress(total, contentLength, pct);
    }
}

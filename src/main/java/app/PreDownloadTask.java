/*
 * Runs the checks before a download starts in a fixed order (URL and save dir, URL already
 * present, reusable earlier file, silent download). If none of them cancelled the task, it hands
 * the request to DownloadResultHandler.handleNewDownload.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Interceptor (action) order for the checks before a download is defined here.
 */
public class PreDownloadTask extends BaseDownloadTask {

    public PreDownloadTask(@NonNull DownloadRequestInfo requestInfo) {
        // Order matters: the URL check runs first, so the later checks only see tasks that have a
        // URL and a save dir.
        super(requestInfo);
        addAction(new UrlCheckInterceptor());
        addAction(new BlacklistInterceptor());
        addAction(new DownloadedVerifyInterceptor());
        addAction(new SilentDownloadInterceptor());
    }

    @Override
    public void runActions() {
        super.runActions();
        // 需要执行操作的话，还没有拦截，是新的下载
        if (!isCancelled()) {
            deleteDownload();
        }
    }

    private void deleteDownload() {
        DownloadResultHandler.handleNewDownload(getRequest());
    }
}

/*
 * Gives every DownloadEventListener callback an empty body, so a listener can extend this class
 * and override only the events it needs; DownloadTaskManager does this for stop, failure and
 * success. Calling super from an override therefore does nothing.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * 下载监听的适配器
 */
public class DownloadEventAdapter implements DownloadEventListener {
    @Override
    public void onDownloadRepeated(@NonNull DownloadRequestInfo requestInfo) {}

    @Override
    public void onDownloadAccepted(@NonNull DownloadRequestInfo requestInfo) {}

    @Override
    public void onDownloadPending(@NonNull DownloadRequestInfo requestInfo) {}

    @Override
    public void onDownloadWaiting(@NonNull DownloadRequestInfo requestInfo) {}

    @Override
    public void onDownloadStarted(@NonNull DownloadRequestInfo requestInfo) {}

    @Override
    public void onDownloadRunning(@NonNull DownloadRequestInfo requestInfo) {}

    /**
     * The progress values arrive as total, current and pct in that order; subclasses that override
     * this must keep that order.
     */
    @Override
    public void onDownloadProgressChanged(@NonNull DownloadRequestInfo requestInfo, long total, long current, float pct) {}

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info) {}

    @Override
    public void onDownloadMd5Verified(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @NonNull String md5) {}

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo info) {}

    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo info) {}

    /**
     * Here the request may be null while the URL is not, so overrides that key on the request must
     * handle null.
     */
    @Override
    public void onDownloadRemoved(@Nullable DownloadRequestInfo requestInfo, @NonNull String url) {}

    /**
     * Receives the removed requests of the given type as one array, together with that type.
     */
    @Override
    public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] requestInfos, int downloadType) {}

    @Override
    public void onDownloadAllRemoved() {}
}

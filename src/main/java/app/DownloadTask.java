/*
 * Runs one download on the calling thread. It builds a DownloadRequest from the request info and
 * any stored eTag, then calls DownloadTool with a config from DownloadConfigFactory and this
 * task's DownloadController. run ends by reporting one outcome to the listener: stopped, succeeded
 * or failed. stop may be called from another thread; it either asks the controller to stop or,
 * once run has finished, reports stopped directly. The volatile flags carry this state between
 * threads.
 */
package app;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * 依次调用下载工具类中的方法下载文件，实现单个下载任务。
 */
public final class DownloadTask implements Runnable {
    @NonNull
    public DownloadRequestInfo requestInfo;
    @Nullable
    public DownloadTaskListener listener;
    public volatile boolean progressStarted;
    public volatile boolean finished;
    /**
     * The same controller receives stop() calls and is checked at the start of run, so a stop that
     * arrives before run begins is handled there.
     */
    public volatile DownloadController downloader;

    public DownloadTask(@NonNull DownloadRequestInfo requestInfo) {
        this(requestInfo, null);
    }

    public DownloadTask(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadTaskListener listener) {
        this.requestInfo = requestInfo;
        this.listener = listener;
        this.downloader = DownloadController.create();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void run() {
        // Both flags are reset so that each run starts fresh and its first progress update fires
        // onTaskRunning again.
        this.finished = false;
        this.progressStarted = false;

        //获取上次下载得到的eTag
        DownloadInfo localDownloadInfo = DownloadManager.INSTANCE.getTaskInfo(requestInfo.getUrl());
        // The eTag comes from an earlier status entry for the same URL; if there is no entry, the
        // request is built with a null eTag.
        String eTag = localDownloadInfo == null ? null : localDownloadInfo.getETag();

        DownloadRequest request = DownloadRequest.create(requestInfo.getUrl(), requestInfo.getSaveDirPath(), requestInfo.getSaveName(), eTag);
        //下载开始前可能已经取消了下载
        if (downloader.isStopped()) {
            finished = true;
            notifyStopped(null);
        } else {
            notifyStarted();
            DownloadResult result;
            try {
                DownloadConfig config = DownloadConfigFactory.createConfig(requestInfo.getDownloadFlag());
                // The progress callback routes each update back to this task's notifyProgress.
                result = DownloadTool.download(config, request, downloader, new DownloadProgressCallback(this));
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.e("DownloadTask", "DownloadTool download failed.", e);
                }
                // Any exception is reported as error code 1 with no result info.
                notifyFailed(1, null);
                return;
            }
            int errorCode = result.getCode();
            if (Logging.isDebugLogging()) {
                Logging.d("DownloadTask", String.format("DownloadTool errorCode=%d, url=%s", errorCode, requestInfo.getUrl()));
            }
            // Code 0 counts as success only when a file is present; a missing file is reported as
            // failure code 1. Code 202 is treated as a stop, and any other code is passed through
            // as the failure code, so a result code of 5 becomes onFailed with 5.
            if (errorCode == 0) {
                if (result.getFile() == null) {
                    notifyFailed(1, result.getInfo());
                } else {
                    notifySucceeded(result.getFile(), result.getInfo());
                }
            } else if (errorCode == 202) {
                // 下载被停止
                notifyStopped(result.getInfo());
            } else {
                notifyFailed(errorCode, result.getInfo());
            }
            finished = true;
        }
    }

    /**
     * 设置下载监听
     */
    public void setListener(@Nullable DownloadTaskListener downloadListener) {
        this.listener = downloadListener;
    }

    public void stop(boolean delete) {
        if (Logging.isDebugLogging()) {
            Logging.d("DownloadTask", String.format("stop download called, delete=%b, url=%s", delete, requestInfo.getUrl()));
        }
        // 已经结束了下载，就不再要求取消了
        if (finished) {
            notifyStopped(null);
        } else {
            downloader.stop(delete);
        }
    }

    /**
     * This and the other notify methods do nothing while listener is null.
     */
    public void notifyStarted() {
        if (listener != null) {
            listener.onTaskStarted(requestInfo);
        }
    }

    public void notifyStopped(@Nullable DownloadResultInfo info) {
        if (listener != null) {
            listener.onStopped(requestInfo, info);
        }
    }

    public void notifySucceeded(@NonNull File file, @Nullable DownloadResultInfo info) {
        if (listener != null) {
            listener.onSucceeded(requestInfo, file, info);
        }
    }

    public void notifyFailed(int errorCode, @Nullable DownloadResultInfo info) {
        if (listener != null) {
            listener.onFailed(requestInfo, errorCode, info);
        }
    }

    public void notifyProgress(long read, long total, float pct) {
        if (listener != null) {
            // onTaskRunning fires only on the first progress update of a run; later updates only
            // report progress.
            if (!progressStarted) {
                progressStarted = true;
                listener.onTaskRunning(requestInfo);
            }
            listener.onProgress(requestInfo, read, total, pct);
        }
    }
}

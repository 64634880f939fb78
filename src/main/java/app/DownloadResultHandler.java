package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * Where the steps of a download lead: each step (PreDownloadTask, DownloadFinishTask, the download
 * itself, FileDownloadTask, DownloadRetryTask) ends here, which starts the next step or tells the
 * listeners through DownloadDispatcher.
 */
public final class DownloadResultHandler {

    private DownloadResultHandler() {
    }

    /**
     * The url is being downloaded already; the new request is dropped.
     */
    public static void abandon(@NonNull final DownloadRequestInfo request) {
        // Every method here only posts an event. DownloadDispatcher decides when, and on which
        // thread, the listeners hear it.
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadRepeated(request);
            }
        });
    }

    /**
     * The request passed its checks: it is accepted and goes on to the network check.
     */
    public static void handleNewDownload(@NonNull final DownloadRequestInfo request) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadAccepted(request);
            }
        });
        // Accepted is posted before the finish task's checks begin, so it is posted ahead of any
        // waiting, queued or failed event for this request.
        new DownloadFinishTask(request).runActions();
    }

    /**
     * The network suits the request: the download is queued.
     */
    public static void deleteFiles(@NonNull DownloadRequestInfo request) {
        // Each task gets its own TaskListener, which carries that task's events back into this
        // class.
        DownloadScheduler.schedule(new DownloadTask(request, new TaskListener()));
    }

    /**
     * The request is parked until a suitable network comes back.
     */
    public static void clearRecord(@NonNull final DownloadRequestInfo request) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadWaiting(request);
            }
        });
    }

    /**
     * DownloadScheduler posts this after the task manager has the task and before the executor
     * gets it.
     */
    public static void notifyPending(@NonNull final DownloadRequestInfo request) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadPending(request);
            }
        });
    }

    public static void notifyStarted(@NonNull final DownloadRequestInfo request) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadStarted(request);
            }
        });
    }

    public static void notifyRunning(@NonNull final DownloadRequestInfo request) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadRunning(request);
            }
        });
    }

    /**
     * @param current bytes received so far
     * @param total   size of the file, 0 when unknown
     */
    public static void notifyProgress(@NonNull final DownloadRequestInfo request, final long current,
            final long total, final float pct) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                // The listener takes total before current, the reverse of this method's
                // parameters. Swapping them here would report the file size as the progress.
                listener.onDownloadProgressChanged(request, total, current, pct);
            }
        });
    }

    public static void notifyStopped(@NonNull final DownloadRequestInfo request, @Nullable final DownloadResultInfo info) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadStopped(request, info);
            }
        });
    }

    /**
     * The file arrived: it is checked (extension, size, md5) before success is told.
     */
    public static void notifySucceeded(@NonNull DownloadRequestInfo request, @NonNull File file,
            @Nullable DownloadResultInfo info) {
        // This call posts no success event itself. Listeners hear of success only after
        // FileDownloadTask's checks.
        new FileDownloadTask(request, file, info).runActions();
    }

    /**
     * The download failed for good.
     */
    public static void notifyFailed(@NonNull DownloadRequestInfo request, int errorCode,
            @Nullable DownloadResultInfo info) {
        // This goes straight to fail and skips DownloadRetryTask. TaskListener.onFailed is the
        // path that may try again.
        fail(request, errorCode, info);
    }

    /**
     * Posts the md5 the file was checked with, together with the file.
     */
    public static void recordMd5(@NonNull final DownloadRequestInfo request, @NonNull final File file,
            @NonNull final String md5) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadMd5Verified(request, file, md5);
            }
        });
    }

    /**
     * This is the final success event. A finished transfer enters through notifySucceeded, not
     * here.
     */
    public static void succeed(@NonNull final DownloadRequestInfo request, @NonNull final File file,
            @Nullable final DownloadResultInfo info) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadSuccess(request, file, info);
            }
        });
    }

    /**
     * This is the final failure event, with no further attempt. info may be null.
     */
    public static void fail(@NonNull final DownloadRequestInfo request, final int errorCode,
            @Nullable final DownloadResultInfo info) {
        DownloadDispatcher.post(new DownloadDispatcher.Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadFailed(request, errorCode, info);
            }
        });
    }

    /**
     * Follows a queued download: progress goes to the listeners, the file to FileDownloadTask and a
     * failure to DownloadRetryTask (which may try the backup url).
     */
    static final class TaskListener implements DownloadTaskListener {

        @Override
        public void onTaskStarted(@NonNull DownloadRequestInfo requestInfo) {
            notifyStarted(requestInfo);
        }

        @Override
        public void onTaskRunning(@NonNull DownloadRequestInfo requestInfo) {
            notifyRunning(requestInfo);
        }

        @Override
        public void onProgress(@NonNull DownloadRequestInfo requestInfo, long current, long total, float pct) {
            notifyProgress(requestInfo, current, total, pct);
        }

        @Override
        public void onStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info) {
            notifyStopped(requestInfo, info);
        }

        @Override
        public void onSucceeded(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo info) {
            notifySucceeded(requestInfo, file, info);
        }

        @Override
        public void onFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo info) {
            // Failures are not posted directly. DownloadRetryTask chooses between another attempt
            // and a final failure.
            new DownloadRetryTask(requestInfo, errorCode, info).runActions();
        }
    }
}

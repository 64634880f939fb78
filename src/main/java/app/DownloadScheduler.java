package app;

import android.support.annotation.NonNull;

/**
 * Puts a download task in the queue: the task manager holds it, listeners hear it is pending, and
 * the executor runs it when a thread is free.
 */
public final class DownloadScheduler {

    private DownloadScheduler() {
    }

    public static void schedule(@NonNull DownloadTask task) {
        // The task is registered before pending is posted and before the executor can start it.
        DownloadTaskManager.INSTANCE.addTask(task.requestInfo, task);
        DownloadResultHandler.notifyPending(task.requestInfo);
        DownloadExecutor.execute(task);
    }
}

/*
 * Keeps SilentDownloadManager's pending and running sets and its database in step with global
 * download events. Every change to the sets runs under the SilentDownloadManager class lock. A
 * task counts as silent only while it is still pending and its extra bundle has silently set to
 * true. Silent tasks enter the running set on acceptance and leave both sets on success or
 * removal, and a normal download equal to a pending task evicts the silent copy. Most changes end
 * in refreshSchedule, and on success and failure attempt counts are reported through stateNotifier
 * and attemptStore is updated outside the lock.
 */
package app;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class SilentDownloadEventListener extends DownloadEventAdapter {

    @Override
    public void onDownloadRepeated(@NonNull DownloadRequestInfo task) {
        super.onDownloadRepeated(task);
        synchronized (SilentDownloadManager.class) {
            // A repeated request is always dropped from pending and from the database; scheduling
            // is refreshed only if the request was also running.
            SilentDownloadManager.pendingTasks.remove(task);
            SilentDownloadManager.silentDbStore.delete(task.getUrl());
            if (SilentDownloadManager.runningTasks.remove(task)) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SilentlyDownload", "remove silently download task, because of repeated. url="
                            + task.getUrl());
                }
                SilentDownloadManager.refreshSchedule();
            }
        }
    }

    @Override
    public void onDownloadAccepted(@NonNull DownloadRequestInfo task) {
        super.onDownloadAccepted(task);

        if (Logging.isDebugLogging()) {
            Logging.d("SilentlyDownload", "download accepted, url=" + task.getUrl());
        }

        synchronized (SilentDownloadManager.class) {
            if (isSilentTask(task)) {
                // The reported attempt number is the stored count plus one, so two earlier
                // attempts report 3.
                SilentDownloadManager.runningTasks.add(task);
                int attemptCount = SilentDownloadManager.attemptStore.getAttemptCount(task.getUrl());
                SilentDownloadManager.stateNotifier.notifyStarted(task, ++attemptCount);
            } else {
                // A non-silent download equal to a pending task replaces the silent one, which is
                // removed from pending and from the database.
                boolean isPendingTask = SilentDownloadManager.pendingTasks.remove(task);
                if (isPendingTask) {
                    SilentDownloadManager.silentDbStore.delete(task.getUrl());
                }

                // The running set is always checked, whether or not the task was pending.
                isPendingTask = SilentDownloadManager.runningTasks.remove(task) || isPendingTask;

                // The schedule is refreshed only when a silent entry was actually dropped, so
                // unrelated downloads leave it alone.
                if (isPendingTask) {
                    if (Logging.isDebugLogging()) {
                        Logging.w("SilentlyDownload", "remove silently download task, because of normal download task accepted. url=" + task.getUrl());
                    }
                    SilentDownloadManager.refreshSchedule();
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDownloadProgressChanged(@NonNull DownloadRequestInfo task, long totalSize, long downloadedSize, float percent) {
        super.onDownloadProgressChanged(task, totalSize, downloadedSize, percent);
        if (Logging.isDebugLogging()) {
            // The silent check takes the lock only when debug logging is on, because its result
            // feeds nothing but the log line.
            synchronized (SilentDownloadManager.class) {
                if (isSilentTask(task)) {
                    Logging.d("SilentlyDownload", String.format("%s downloading, percent=%f", task.getUrl(), percent));
                }
            }
        }
    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo task, @NonNull File savedFile, @Nullable DownloadResultInfo downloadInfo) {
        super.onDownloadSuccess(task, savedFile, downloadInfo);


        synchronized (SilentDownloadManager.class) {
            if (!isSilentTask(task)) {
                return;
            }
            if (Logging.isDebugLogging()) {
                Logging.d("SilentlyDownload", "download success, url=" + task.getUrl());
            }

            // On success the task leaves both sets and the database, so it will not be picked
            // again.
            SilentDownloadManager.runningTasks.remove(task);
            SilentDownloadManager.pendingTasks.remove(task);
            SilentDownloadManager.silentDbStore.delete(task.getUrl());

            SilentDownloadManager.refreshSchedule();
        }

        // These calls run outside the lock. The count is read before recordSuccess, so the
        // notified number includes this attempt.
        int attemptCount = SilentDownloadManager.attemptStore.getAttemptCount(task.getUrl());
        SilentDownloadManager.stateNotifier.notifySuccess(task, ++attemptCount);
        SilentDownloadManager.attemptStore.recordSuccess(task.getUrl());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo task, int errorCode, @Nullable DownloadResultInfo downloadInfo) {
        super.onDownloadFailed(task, errorCode, downloadInfo);

        synchronized (SilentDownloadManager.class) {
            if (!isSilentTask(task)) {
                return;
            }
            if (Logging.isDebugLogging()) {
                Logging.d("SilentlyDownload", String.format("download failed, url=%s, errorCode=%d",
                        task.getUrl(), errorCode));
            }

            // A failed task leaves only the running set. It stays pending and in the database, so
            // a later SilentDownloadTask may pick it again while attemptStore reports state 0 for
            // it.
            SilentDownloadManager.runningTasks.remove(task);
            SilentDownloadManager.refreshSchedule();
        }

        int attemptCount = SilentDownloadManager.attemptStore.getAttemptCount(task.getUrl());
        SilentDownloadManager.stateNotifier.notifyFailed(task, ++attemptCount);
        // Failure is recorded after notifying, so the notified number is the earlier count plus
        // one.
        SilentDownloadManager.attemptStore.recordFailure(task.getUrl());
    }

    @Override
    public void onDownloadRemoved(@Nullable DownloadRequestInfo task, @NonNull String url) {
        super.onDownloadRemoved(task, url);
        // A null task cannot be matched against the sets, so the event is ignored.
        if (task != null) {
            synchronized (SilentDownloadManager.class) {
                if (isSilentTask(task)) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("SilentlyDownload", "download removed, url=" + url);
                    }
                    SilentDownloadManager.runningTasks.remove(task);
                    SilentDownloadManager.pendingTasks.remove(task);
                    SilentDownloadManager.silentDbStore.delete(task.getUrl());
                    SilentDownloadManager.refreshSchedule();
                }
            }
        }
    }

    @Override
    public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] tasks, int downloadType) {
        super.onDownloadTypeRemoved(tasks, downloadType);
        if (Logging.isDebugLogging()) {
            Logging.d("SilentlyDownload", "download removed by type " + downloadType);
        }
        synchronized (SilentDownloadManager.class) {
            List<DownloadRequestInfo> subs = new ArrayList<>();

            // Matches are collected from the pending set only, then removed from both sets and
            // their database rows deleted. Collecting first keeps the set unchanged while it is
            // being iterated.
            for (DownloadRequestInfo request : SilentDownloadManager.pendingTasks) {
                if (request.getDownloadType() == downloadType) {
                    subs.add(request);
                }
            }

            SilentDownloadManager.runningTasks.removeAll(subs);
            SilentDownloadManager.pendingTasks.removeAll(subs);

            for (DownloadRequestInfo request : subs) {
                SilentDownloadManager.silentDbStore.delete(request.getUrl());
            }

            // The refresh runs even when no pending task matched.
            SilentDownloadManager.refreshSchedule();
        }
    }

    @Override
    public void onDownloadAllRemoved() {
        super.onDownloadAllRemoved();

        if (Logging.isDebugLogging()) {
            Logging.d("SilentlyDownload", "all downloads removed.");
        }

        synchronized (SilentDownloadManager.class) {
            // Removing every download clears both sets and the whole silent database, and the
            // pending set is then empty, so refreshSchedule cancels the trigger.
            SilentDownloadManager.runningTasks.clear();
            SilentDownloadManager.pendingTasks.clear();
            SilentDownloadManager.silentDbStore.deleteAll();
            SilentDownloadManager.refreshSchedule();
        }
    }

    public boolean isSilentTask(@NonNull DownloadRequestInfo task) {
        // The check uses the set's contains, so a task that has left pending is no longer treated
        // as silent even if its bundle is flagged.
        return SilentDownloadManager.pendingTasks.contains(task)
                && (task.getExtraBundle() != null)
                && task.getExtraBundle().getBoolean("silently", false);
    }

}

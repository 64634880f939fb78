package com.iflytek.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Runs the download service's commands and http callbacks one by one on the handler thread.
 * Messages: 1 started, 2 error, 3 finished, 4 progress, 11 add, 12 all visibility, 13 visibility,
 * 14 remove, 15 restart, 16 resume, 17 pause, 18 restart all, 19 resume all, 21 reset running;
 * an id of -1 (no id given) applies restart and pause to all tasks, and remove to the task of the
 * given url or, without one, to all tasks.
 */
final class DownloadHandler extends Handler {

    final DownloadService service;

    /**
     * Counts only messages sent through dispatch and not yet handled.
     */
    private int pendingCount;

    DownloadHandler(DownloadService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    /**
     * Synchronized with hasPendingMessages and the decrement below, so the count stays right
     * across threads.
     */
    synchronized void dispatch(Message msg) {
        pendingCount++;
        sendMessage(msg);
    }

    synchronized boolean hasPendingMessages() {
        return pendingCount > 0;
    }

    /**
     * Drops every queued message and ends the looper, so later messages are never handled.
     */
    void release() {
        removeCallbacksAndMessages(null);
        getLooper().quit();
    }

    @Override
    public void handleMessage(Message msg) {
        // Decremented before the work runs, so during the last message hasPendingMessages already
        // returns false.
        synchronized (this) {
            pendingCount--;
        }
        switch (msg.what) {
            case 1: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                service.onDownloadStarted(info.mTotalBytes, info.mMimeType, info.mFilePath, info.mETag, info.mId);
                break;
            }
            case 2: {
                DownloadErrorEvent event = (DownloadErrorEvent) msg.obj;
                service.onDownloadError(event.errorCode, event.errorDetails, event.id);
                // Error, finished, remove and pause can end a task, so each checks whether the
                // service may stop.
                service.checkServiceCanStop();
                break;
            }
            case 3: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                service.onDownloadFinished(info.mFilePath, info.mId);
                service.checkServiceCanStop();
                break;
            }
            case 4: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                service.onDownloadProgress(info.mCurrentBytes, info.mId);
                break;
            }
            case 11:
                service.enqueue((DownloadInfo) msg.obj);
                break;
            case 12:
                // msg.obj must be a Boolean; null throws on unboxing.
                service.setAllVisibility((Boolean) msg.obj);
                break;
            case 13: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                service.setVisibility(info.mId, info.mVisibility);
                break;
            }
            case 14: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                // A non-negative id removes that task. Without an id, a non-empty url removes the
                // stored task of that url, if any. Otherwise every task is removed.
                if (info.mId >= 0) {
                    service.removeTask(info.mId);
                } else if (!TextUtils.isEmpty(info.getUrl())) {
                    DownloadInfo stored = service.mDatabase.queryByUrl(info.getUrl());
                    if (stored != null) {
                        service.removeTask(stored.mId);
                    }
                } else {
                    service.removeAllTasks();
                }
                service.checkServiceCanStop();
                break;
            }
            case 15: {
                // msg.obj must be a Long; null throws on unboxing. Negative means all tasks.
                long id = (Long) msg.obj;
                if (id >= 0) {
                    service.restartTask(id);
                } else {
                    service.restartAllTasks();
                }
                break;
            }
            case 16:
                // Unlike 15 and 17, no negative-id case.
                service.resumeTask((Long) msg.obj);
                break;
            case 17: {
                long id = (Long) msg.obj;
                if (id >= 0) {
                    service.pauseTask(id);
                } else {
                    // Loops over a copy of the keys, so mRunningTasks can change while tasks are
                    // paused.
                    for (Long runningId : new ArrayList<Long>(service.mRunningTasks.keySet())) {
                        service.pauseTask(runningId);
                    }
                }
                service.checkServiceCanStop();
                break;
            }
            case 18:
                service.restartAllTasks();
                break;
            case 19:
                service.resumeUnfinishedTasks();
                break;
            case 21:
                service.resetRunningTasks();
                break;
            default:
                break;
        }
    }
}

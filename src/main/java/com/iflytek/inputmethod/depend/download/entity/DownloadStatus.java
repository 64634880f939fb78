package com.iflytek.inputmethod.depend.download.entity;

/**
 * Status codes of a download task as DownloadObserverInfo#getStatus reports them.
 */
public class DownloadStatus {

    /** Added, waiting for its turn. */
    public static final int STATUS_WAITING = 0;

    /** Submitted to the downloader, not connected yet. */
    public static final int STATUS_PENDDING = 1;

    /** Connected, the file is being created. */
    public static final int STATUS_STARTED = 2;

    /** Receiving data. */
    public static final int STATUS_RUNNING = 3;

    /** All bytes received. */
    public static final int STATUS_FINISHED = 4;

    /** Stopped by the user or by the network. */
    public static final int STATUS_STOPPED = 5;

    /** Failed; the error code tells why. */
    public static final int STATUS_ERROR = 6;

    /** Downloaded, waiting to be installed. */
    public static final int STATUS_INSTALLING = 7;

    /** Installed (or install failed with a non-zero error code). */
    public static final int STATUS_INSTALLED = 8;

    /**
     * Whether the task is under way (pending, started or running).
     */
    public static boolean isAlreadyStarted(int status) {
        // STATUS_WAITING is not counted, because the task has not reached the downloader yet.
        return status == STATUS_PENDDING || status == STATUS_STARTED || status == STATUS_RUNNING;
    }

    /**
     * Whether all bytes are in (finished, or waiting for install).
     */
    public static boolean isAlreadyFinished(int status) {
        // Both count because the service moves a finished task on to installing at once.
        return status == STATUS_FINISHED || status == STATUS_INSTALLING;
    }

    /**
     * Whether the task makes no more progress on its own (stopped or finished).
     */
    public static boolean isStatusStopped(int status) {
        // FINISHED is in both this and isAlreadyFinished. ERROR, INSTALLED and WAITING are in
        // neither.
        return status == STATUS_STOPPED || status == STATUS_FINISHED;
    }
}

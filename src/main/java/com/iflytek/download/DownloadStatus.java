package com.iflytek.download;

/**
 * Status codes stored in DownloadInfo#mStatus and in the download database; the numeric values are
 * persisted, so they must not change.
 */
public class DownloadStatus {

    /**
     * Value of {@link DownloadInfo#mStatus} when the download's status is not known.
     */
    public static final int STATUS_UNKNOWN = -1;

    /**
     * Value of {@link DownloadInfo#mStatus} when the download's did not start
     */
    public static final int STATUS_WAITING = 0;

    /**
     * Value of {@link DownloadInfo#mStatus} when the download is waiting to start.
     */
    public static final int STATUS_PENDDING = 1;

    /**
     * Value of {@link DownloadInfo#mStatus} when the download is currently running.
     */
    public static final int STATUS_RUNNING = 2;

    /**
     * Value of {@link DownloadInfo#mStatus} when the download has successfully completed.
     */
    public static final int STATUS_FINISHED = 3;

    /**
     * Value of {@link DownloadInfo#mStatus} when the download has been stopped.
     */
    public static final int STATUS_STOPPED = 4;

    /**
     * This download has error.
     */
    public static final int STATUS_ERROR = 5;

    /**
     * Returns whether a status value indicates the download is stopped or finished
     * (not currently progressing).
     *
     * @return whether the download is stopped
     */
    public static boolean isStatusStopped(int status) {
        // Stopped and finished are the two states from which no progress events are expected.
        // Error does not count here.
        return status == STATUS_STOPPED || status == STATUS_FINISHED;
    }

}

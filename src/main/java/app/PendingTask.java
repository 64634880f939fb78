package app;

/**
 * Pending task
 */
class PendingTask {
    /**
     * Holds the id, start time and result and error codes of a queued task.
     */
    final AccountBackupManager host;

    int taskId;

    long startTime;

    int resultCode;

    int errorCode;

    PendingTask(AccountBackupManager host, int taskId, long startTime, int errorCode) {
        this.host = host;
        this.taskId = taskId;
        this.startTime = startTime;
        this.errorCode = errorCode;
    }

}

package app;

/**
 * Pending task
 */
class PendingTask {
    /**
     * Holds the type, request id, status and result code of a queued backup or recover task.
     */
    final AccountBackupManager host;

    int type;

    long requestId;

    int code;

    int status;

    PendingTask(AccountBackupManager host, int type, long requestId, int status) {
        this.host = host;
        this.type = type;
        this.requestId = requestId;
        this.status = status;
    }

}

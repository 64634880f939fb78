package app;

/**
 * Lets another thread stop a running download; DownloadTool checks it between reads.
 */
public class DownloadController {
    private volatile boolean stopped;
    private volatile boolean delete;

    public static DownloadController create() {
        return new DownloadController();
    }

    /**
     * Stops the download; with delete, the part already fetched is thrown away too.
     */
    public void stop(boolean delete) {
        // delete is written before stopped, so a thread that reads stopped as true also sees this
        // delete value.
        this.delete = delete;
        this.stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isDeleteRequested() {
        return delete;
    }
}

package app;

/**
 * What the downloader learned about a finished, stopped or failed download: the server's ETag of
 * the file (kept to resume it later).
 */
public class DownloadResultInfo {

    private final String eTag;

    /**
     * eTag may be null; nothing here checks it.
     */
    public DownloadResultInfo(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}

package app;

/**
 * One file to download: its url, the folder and name to save it under, and the ETag the server
 * gave for the part already fetched (null when there is none).
 */
public class DownloadRequest {
    private final String url;
    private final String saveDir;
    private final String saveName;
    private final String eTag;

    private DownloadRequest(String url, String saveDir, String saveName, String eTag) {
        this.url = url;
        this.saveDir = saveDir;
        this.saveName = saveName;
        this.eTag = eTag;
    }

    /**
     * This is the only way to build a request, and nothing is checked here. The fields are final,
     * so a request never changes after create.
     */
    public static DownloadRequest create(String url, String saveDir, String saveName, String eTag) {
        return new DownloadRequest(url, saveDir, saveName, eTag);
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getETag() {
        return eTag;
    }
}

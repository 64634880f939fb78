package app;

import java.io.File;

/**
 * Outcome of DownloadTool.download: code 0 with the saved file, DownloadTool.CODE_STOPPED when
 * stopped, another code on failure; info carries the server's ETag.
 */
public class DownloadResult {
    private final int code;
    private final File file;
    private final DownloadResultInfo info;

    /**
     * Fields are final. Callers read code first, since only code 0 is described as carrying the
     * saved file.
     */
    public DownloadResult(int code, File file, DownloadResultInfo info) {
        this.code = code;
        this.file = file;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public File getFile() {
        return file;
    }

    public DownloadResultInfo getInfo() {
        return info;
    }
}

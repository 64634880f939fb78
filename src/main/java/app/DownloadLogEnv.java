package app;

/**
 * Where downloads are started from, reported as "d_source" in the download op-logs
 * (see DownloadOpLogUtils); null when not set.
 */
public final class DownloadLogEnv {

    public static final DownloadLogEnv INSTANCE = new DownloadLogEnv();

    /**
     * volatile, so a value set on one thread is seen by a download logged on another.
     */
    private volatile String envParam;

    private DownloadLogEnv() {
    }

    public String getEnvParam() {
        return envParam;
    }

    public void setEnvParam(String envParam) {
        this.envParam = envParam;
    }
}

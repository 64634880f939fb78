package app;

import java.net.Proxy;

/**
 * How DownloadTool fetches a file: the proxy to go through (null for a direct connection), the
 * number of threads asked for, the read buffer size, and whether a partial file may be resumed
 * with a range request.
 */
public class DownloadConfig {
    private final Proxy proxy;
    private final int threadCount;
    private final int bufferSize;
    private final boolean range;

    /**
     * Values are kept as given, with no range checked here; the config cannot change once built.
     */
    public DownloadConfig(Proxy proxy, int threadCount, int bufferSize, boolean range) {
        this.proxy = proxy;
        this.threadCount = threadCount;
        this.bufferSize = bufferSize;
        this.range = range;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isRange() {
        return range;
    }
}

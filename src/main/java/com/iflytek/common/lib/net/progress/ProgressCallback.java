package com.iflytek.common.lib.net.progress;

/**
 * Progress of writing or reading a body. All three values are -1 when the progress is unknown.
 */
public interface ProgressCallback {
    /**
     * progress is currentBytes / totalBytes, a fraction up to 1, not a percent.
     */
    void onProgressChanged(long currentBytes, long totalBytes, float progress);
}

package app;

/**
 * Told about one app's download as it moves: its new state for the button, and its progress in
 * percent.
 */
public interface DownloadStateListener {

    void onStateChanged(DownloadState state);

    /**
     * A float percent, unlike the int progress kept on DownloadState.
     */
    void onProgressChanged(float progress);
}

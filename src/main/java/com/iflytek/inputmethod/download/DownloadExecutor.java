package com.iflytek.inputmethod.download;

/**
 * A download an old settings screen runs in the background. The screen asks whether it still
 * runs and cancels it when the screen goes away; a cancelled download does not run again.
 */
public class DownloadExecutor {

    private volatile boolean running;

    private volatile boolean cancelled;

    public boolean isRunning() {
        // After cancel this always answers false, since cancelled is never reset.
        return running && !cancelled;
    }

    public void cancel() {
        cancelled = true;
        running = false;
    }
}

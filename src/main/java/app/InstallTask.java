package app;

import android.os.SystemClock;

/**
 * An install of a bundle started so that a component of it can open: what it installs, when it
 * began and how it ended.
 */
public class InstallTask {
    public final String name;
    /**
     * Elapsed time since boot, so changes to wall-clock time do not skew the logged duration.
     */
    final long startTime = SystemClock.elapsedRealtime();
    /**
     * Written by InstallTaskHelper, possibly from another thread; volatile makes those writes
     * visible to readers.
     */
    volatile boolean finished;
    volatile boolean success;

    public InstallTask(String name) {
        this.name = name;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccess() {
        return success;
    }
}

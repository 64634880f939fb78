package app;

import com.iflytek.figi.osgi.BundleInfo;

/**
 * A bundle in a process's bundle list, with whether it is marked running.
 */
public class BundleNode {
    private final BundleInfo info;
    /**
     * volatile so other threads see a change of the running mark without locking.
     */
    private volatile boolean running;

    public BundleNode(BundleInfo info) {
        this.info = info;
    }

    public BundleInfo getInfo() {
        return info;
    }

    public String getPackageName() {
        return info.getPackageName();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public String toString() {
        // Appends "(running)" to the package name only while marked running.
        return info.getPackageName() + (running ? "(running)" : "");
    }
}

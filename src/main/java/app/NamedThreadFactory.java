/*
 * Creates the worker threads for installs, each named frameBundleInstall and run at maximum
 * priority.
 */
package app;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "frameBundleInstall");
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}

package app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads that run the download tasks, at most three at a time.
 */
public final class DownloadExecutor {

    /**
     * At most this many downloads run at once; later ones wait in the pool's queue.
     */
    private static final int THREAD_COUNT = 3;

    private static ExecutorService executor;

    private DownloadExecutor() {
    }

    public static synchronized void execute(Runnable task) {
        if (executor == null) {
            // The pool is created on first use, and again after release, so tasks submitted later
            // still run.
            executor = Executors.newFixedThreadPool(THREAD_COUNT);
        }
        executor.execute(task);
    }

    /**
     * Lets the running tasks finish and drops the waiting ones.
     */
    public static synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}

/*
 * Routes runnables by DispatchType. frameBundleInstall work runs on a lazily created pool of one
 * thread with an unbounded queue, so those tasks execute one at a time in submission order.
 * postDelayed2 waits on the main looper and then, through DispatchRunnable, hands the task to
 * post, so the task itself still runs on the pool thread rather than the main thread.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskDispatcher {

    private static volatile Handler mainHandler;
    private static volatile ExecutorService executor;

    private TaskDispatcher() {
    }

    public static void post(Runnable runnable, DispatchType type) {
        switch (type) {
            case frameBundleInstall: {
                getExecutor().execute(runnable);
                break;
            }
            default:
                throw new RuntimeException();
        }
    }

    public static void postDelayed2(Runnable runnable, DispatchType type, int delayMillis) {
        getMainHandler().postDelayed(new DispatchRunnable(runnable, type), delayMillis);
    }

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (TaskDispatcher.class) {
                // Double-checked locking, where the volatile field makes the finished Handler
                // visible to other threads.
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }

    private static Executor getExecutor() {
        if (executor == null) {
            synchronized (TaskDispatcher.class) {
                if (executor == null) {
                    ThreadPoolExecutor exec =  new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory());
                    // Lets the single thread exit after 10 seconds idle, and the next task starts
                    // a new one through NamedThreadFactory.
                    exec.allowCoreThreadTimeOut(true);
                    executor = exec;
                }
            }
        }
        return executor;
    }

}

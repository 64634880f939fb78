package app;

import com.iflytek.sdk.thread.Priority;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 把按类型提交到 ThreadPoolManager 的任务包装成一个 ExecutorService
 */
public class ExecutorServiceWrapper extends AbstractExecutorService {

    private final ThreadPoolManager manager;
    private final String type;
    private final int maxNum;
    private final Priority priority;
    /**
     * Tasks handed to the manager whose wrapper has not finished yet; isTerminated and
     * awaitTermination wait for this to reach 0.
     */
    private final AtomicInteger running = new AtomicInteger();
    private final Object lock = new Object();
    private volatile boolean shutdown;

    public ExecutorServiceWrapper(ThreadPoolManager manager, String type, int maxNum, Priority priority) {
        this.manager = manager;
        this.type = type;
        this.maxNum = maxNum;
        // A null priority falls back to NORMAL.
        this.priority = priority != null ? priority : Priority.NORMAL;
    }

    @Override
    public void execute(final Runnable command) {
        if (shutdown) {
            throw new java.util.concurrent.RejectedExecutionException("executor has been shut down");
        }
        // Counted before the hand-over so the decrement in the wrapper's finally can never come
        // first and take the count below zero.
        running.incrementAndGet();
        manager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // Only the task that brings the count to 0 wakes the waiters; notifyAll must
                    // hold the monitor of lock.
                    if (running.decrementAndGet() == 0) {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                }
            }
        }, type, maxNum, priority);
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        // Only sets the flag: tasks already handed to the manager keep running, and the list
        // returned is always empty.
        return new ArrayList<Runnable>();
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        return shutdown && running.get() == 0;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Deadline in nanoTime units; remaining time is taken by subtraction, so a wrapping
        // nanoTime still compares correctly.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (lock) {
            while (!isTerminated()) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    return false;
                }
                // Releases lock while waiting; the loop rechecks because a wake-up may be early or
                // spurious.
                TimeUnit.NANOSECONDS.timedWait(lock, left);
            }
        }
        return true;
    }
}

package app;

import android.os.HandlerThread;
import android.os.Process;

import com.iflytek.sdk.thread.Priority;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 全局线程池：不分类型的任务用共享的缓存线程池；按类型提交的任务各有一个最多 maxNum 个线程的池，
 * 排队时优先级高的先执行（同优先级先进先出），执行时按优先级设置线程优先级。
 */
public final class ThreadPoolManager implements Executor {

    private static final long KEEP_ALIVE_SECONDS = 30L;

    private static volatile ThreadPoolManager sInstance;
    /**
     * Built lazily; volatile lets other threads see the finished pool.
     */
    private static volatile ExecutorService sCacheExecutor;
    private static final Map<String, HandlerThread> sHandlerThreads = new HashMap<String, HandlerThread>();

    private final ExecutorService mDefaultExecutor = Executors.newCachedThreadPool(new NamedThreadFactory2("default"));
    private final Map<String, ThreadPoolExecutor> mTypedExecutors = new HashMap<String, ThreadPoolExecutor>();
    private final AtomicLong mSequence = new AtomicLong();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        // Double-checked: the lock is taken only while no instance exists yet.
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolManager();
                }
            }
        }
        return sInstance;
    }

    public static Executor getCacheExecutor() {
        if (sCacheExecutor == null) {
            synchronized (ThreadPoolManager.class) {
                if (sCacheExecutor == null) {
                    sCacheExecutor = Executors.newCachedThreadPool(new NamedThreadFactory2("cache"));
                }
            }
        }
        return sCacheExecutor;
    }

    /**
     * 按类型取一个已启动的 HandlerThread（同类型共用）
     */
    public static HandlerThread getHandlerThread(String type, int priority) {
        // One lock guards the whole map, so two first callers of a type get the same thread.
        synchronized (sHandlerThreads) {
            HandlerThread thread = sHandlerThreads.get(type);
            // A thread that has quit is replaced under the same type.
            if (thread == null || !thread.isAlive()) {
                // priority is fixed when the thread is made; a reused thread keeps its first
                // priority, whatever later callers ask.
                thread = new HandlerThread("ImeThread_" + type + "#", priority);
                thread.start();
                sHandlerThreads.put(type, thread);
            }
            return thread;
        }
    }

    @Override
    public void execute(Runnable task) {
        execute(task, Priority.NORMAL);
    }

    public void execute(Runnable task, Priority priority) {
        if (task != null) {
            // The cached pool hands each task straight to a thread and never queues, so here
            // priority only sets the thread priority while the task runs.
            mDefaultExecutor.execute(new PriorityTask(task, priority, mSequence.getAndIncrement()));
        }
    }

    public void execute(Runnable task, String type, int maxNum) {
        execute(task, type, maxNum, Priority.NORMAL);
    }

    public void execute(Runnable task, String type, int maxNum, Priority priority) {
        if (task == null) {
            return;
        }
        getTypedExecutor(type, maxNum).execute(new PriorityTask(task, priority, mSequence.getAndIncrement()));
    }

    /**
     * synchronized so concurrent first calls for a type build a single pool. maxNum counts only on
     * the first call for a type; later calls reuse that pool's size.
     */
    private synchronized ThreadPoolExecutor getTypedExecutor(String type, int maxNum) {
        // A null type shares the typed pool keyed "default", separate from mDefaultExecutor.
        String key = type == null ? "default" : type;
        ThreadPoolExecutor executor = mTypedExecutors.get(key);
        if (executor == null) {
            // A maxNum of 0 or less still gives one thread.
            int size = Math.max(1, maxNum);
            // Core and max sizes are equal: with an unbounded queue the pool never grows past core
            // size, so extra tasks wait in priority order.
            executor = new ThreadPoolExecutor(size, size, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory2(key));
            // Idle threads, core ones included, end after KEEP_ALIVE_SECONDS (30 s).
            executor.allowCoreThreadTimeOut(true);
            mTypedExecutors.put(key, executor);
        }
        return executor;
    }

    /**
     * 带优先级与提交序号的任务
     */
    private static final class PriorityTask implements Runnable, Comparable<PriorityTask> {
        private final Runnable task;
        private final Priority priority;
        private final long sequence;

        PriorityTask(Runnable task, Priority priority, long sequence) {
            this.task = task;
            // A null priority counts as NORMAL.
            this.priority = priority != null ? priority : Priority.NORMAL;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            try {
                // Sets the pool thread's priority for this task; the next task on the thread sets
                // its own.
                Process.setThreadPriority(priority.getThreadPriority());
            } catch (RuntimeException e) {
                // keep the current thread priority
            }
            task.run();
        }

        @Override
        public int compareTo(PriorityTask other) {
            if (priority.getPriority() != other.priority.getPriority()) {
                // Higher getPriority() sorts first. Example: this 10, other 5 gives 5 - 10 = -5,
                // so this task runs earlier.
                return other.priority.getPriority() - priority.getPriority();
            }
            // Same priority: the lower sequence, submitted earlier, runs first.
            return sequence < other.sequence ? -1 : (sequence == other.sequence ? 0 : 1);
        }
    }
}

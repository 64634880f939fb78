/*
 * Holds all shared silent-download state as static fields guarded by the SilentDownloadManager
 * class lock, together with the entry points that drive that state. init must run first: it builds
 * the scheduler, sets and stores, then starts SilentDataInitTask, and enqueue blocks on initLatch
 * until that task has loaded saved tasks. Enqueued tasks are persisted and trigger scheduling, and
 * each trigger runs a SilentDownloadTask on the serial executor. Event listeners call
 * refreshSchedule, which reschedules while tasks remain pending and cancels otherwise. release
 * detaches the battery monitor, scheduler and listener and marks the manager released.
 */
package app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class SilentDownloadManager {
    /**
     * 电量回调
     */
    public static final BatteryCallback batteryCallback = new BatteryStateListener();
    /**
     * 时机回调
     */
    public static final TriggerCallback triggerCallback = new SilentDownloadCallback();
    /**
     * 下载事件回调
     */
    public static final DownloadEventListener eventListener = new SilentDownloadEventListener();
    /**
     * 运行时的应用上下文
     */
    public static Context appContext;

    /**
     * 等待级初始化完成
     */
    public static volatile CountDownLatch initLatch;
    /**
     * 时机调度
     */
    public static TriggerScheduler taskScheduler;
    /**
     * 静默下载数据库
     */
    public static volatile SilentDownloadDbStore silentDbStore;
    /**
     * 静默下载失败次数统计
     */
    public static volatile SilentAttemptStore attemptStore;
    /**
     * 待静默下载列表
     */
    public static volatile Set<DownloadRequestInfo> pendingTasks;
    /**
     * 正在安静下载列表
     */
    public static Set<DownloadRequestInfo> runningTasks;
    /**
     * 静默下载事件通知
     */
    public static SilentEventNotifier stateNotifier;
    /**
     * 是否已经释放了
     */
    public static volatile boolean released;

    /**
     * 初始化静默下载
     */
    public static void init(@NonNull Context ctx) {
        // Only the application context is kept in this static field, so a passed Activity is not
        // held.
        appContext = ctx.getApplicationContext();

        taskScheduler = new DefaultTriggerScheduler();
        taskScheduler.init(appContext, triggerCallback);
        // Both sets are replaced on each init, which drops earlier entries before the database
        // reload.
        pendingTasks = new CompactSet<>();
        runningTasks = new CompactSet<>();
        stateNotifier = new SilentEventNotifier();

        attemptStore = new SilentAttemptStore(ctx);
        silentDbStore = new SilentDownloadDbStore(ctx);

        released = false;

        // A latch created earlier by another init and still closed is released here. Otherwise a
        // fresh one is made, which SilentDataInitTask counts down after it loads the database.
        if (initLatch != null && initLatch.getCount() > 0) {
            initLatch.countDown();
        } else {
            initLatch = new CountDownLatch(1);
        }

        AsyncExecutor.execute(new SilentDataInitTask());
    }

    /**
     * 释放未消费的资源
     */
    public static void release(@NonNull Context ctx) {
        synchronized (SilentDownloadManager.class) {
            BatteryMonitor.unregister(ctx);
            taskScheduler.cancel();
            DownloadManager.INSTANCE.removeListener(eventListener);
            appContext = null;
            if (stateNotifier != null) {
                stateNotifier.release();
            }
            released = true;
        }
    }

    /**
     * 外部调用，增加一条要静默下载的下载任务信息。
     */
    public static void enqueue(@NonNull DownloadRequestInfo requestInfo) {
        if (Logging.isDebugLogging()) {
            Logging.d("SilentlyDownload", "enqueue, url=" + requestInfo.getUrl());
        }

        try {
            // Blocks until SilentDataInitTask opens the latch; if the wait is interrupted, the
            // request is dropped without being queued.
            initLatch.await();
        } catch (InterruptedException e) {
            if (Logging.isDebugLogging()) {
                Logging.e("SilentlyDownload", "wait for silently init failed.", e);
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d("SilentlyDownload", "wait for silently init success, url=" + requestInfo.getUrl());
        }

        synchronized (SilentDownloadManager.class) {
            // A task that is already pending is ignored, so a duplicate is neither saved again nor
            // rescheduled.
            boolean isAdded = pendingTasks.add(requestInfo);
            if (isAdded) {
                silentDbStore.save(requestInfo);
                // When other tasks were already pending, no new schedule call is made here.
                if (pendingTasks.size() == 1) {
                    scheduleNextTask();
                }
            }
        }
    }

    public static void addListener(SilentlyEventListener listener) {
        // Before init the notifier is null and listener changes are ignored.
        if (stateNotifier != null) {
            stateNotifier.addListener(listener);
        }
    }

    public static void removeListener(SilentlyEventListener listener) {
        if (stateNotifier != null) {
            stateNotifier.removeListener(listener);
        }
    }

    public static boolean containsUrl(@NonNull String url) {
        // Returns false before init, when the set does not exist yet; after init, URLs are
        // compared as text.
        if (pendingTasks != null) {
            synchronized (SilentDownloadManager.class) {
                for (DownloadRequestInfo task : pendingTasks) {
                    if (TextUtils.equals(task.getUrl(), url)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 安排下载下一队
     */
    public static void scheduleNextTask() {
        // The trigger time comes from SilentDownloadTimePolicy, and the trigger later reaches
        // startSerialDownload through triggerCallback.
        taskScheduler.schedule(SilentDownloadTimePolicy.getNextTriggerTime());
    }

    /**
     * 开始顺序执行下一个待静默下载的文件。
     */
    public static void startSerialDownload() {
        // Each trigger queues a new SilentDownloadTask on AsyncExecutor's serial path.
        AsyncExecutor.executeSerial(new SilentDownloadTask());
    }

    /**
     * 强制停止所有正在进行的下载，清空所有正在进行的下载信息
     */
    public static void stopRunningTasks() {
        synchronized (SilentDownloadManager.class) {
            for (DownloadRequestInfo task : runningTasks) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SilentlyDownload", "silently download task stopped, url=" + task.getUrl());
                }
                // Each running URL is removed from DownloadManager before the set is cleared;
                // pending tasks stay queued for a later trigger.
                DownloadManager.INSTANCE.removeDownload(task.getUrl());
            }

            runningTasks.clear();
        }
    }

    /**
     * 刷新调度任务，判断是否要取消时机调度。
     */
    public static void refreshSchedule() {
        // The battery monitor is detached first, so it stays registered only from an isBatteryOk
        // call until the next refresh.
        BatteryMonitor.unregister(appContext);
        synchronized (SilentDownloadManager.class) {
            if (pendingTasks.size() == 0) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SilentlyDownload", "there is no request need silently download.");
                }
                taskScheduler.cancel();
            } else {
                scheduleNextTask();
            }
        }
    }

    /**
     * 电池状态判断
     */
    public static boolean isBatteryOk() {
        synchronized (SilentDownloadManager.class) {
            if (!BatteryMonitor.isRegistered()) {
                BatteryMonitor.register(appContext, batteryCallback);
            }
        }
        // The battery passes while charging or at level 50 or more, so level 49 fails on battery
        // and passes while charging. The monitor is registered on the first call after each
        // refresh.
        return BatteryMonitor.isCharging() || BatteryMonitor.getLevel() >= 50;
    }

}

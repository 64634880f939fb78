/*
 * Holds back registered startup Tasks until a delayed load, but only when the process has one
 * specific name, the input method state is 2 and uptime is under five minutes. In every other
 * case, tasks run at once. init decides whether to pass through and, when delaying, posts
 * mLoadTask on the main looper for the time left until five minutes of uptime. doWhenLoad queues
 * tasks, and onDelayLoad runs them once, in the order they were added.
 */
package com.iflytek.inputmethod.common.delay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.BootDelayLoadTask;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.directboot.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 开机启动时延迟初始化管理器。
 */
public class BootDelayManager {
    private static final String TAG = "BootDelayManager";
    /** 延迟加载的最大时间 */
    private static final int MAX_DELAY_TIME_IN_MILLS = 5 * 60 * 1000;
    private static volatile BootDelayManager sInstance;
    private Context mContext;
    private List<Task> mTasks;
    private boolean mIsHandleLoad;
    private Handler mHandler;
    public Runnable mLoadTask = new BootDelayLoadTask(this);
    private boolean mPassThrough;

    /**
     * Double-checked locking on the volatile field yields one shared instance. init must still run
     * before doWhenLoad, because mTasks is created there.
     */
    public static BootDelayManager getInstance() {
        if (sInstance == null) {
            synchronized (BootDelayManager.class) {
                if (sInstance == null) {
                    sInstance = new BootDelayManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     * 
     * @param context
     */
    public BootDelayManager init(Context context) {
        mContext = context;
        mPassThrough = isNoNeedDelay(context);
        if (!mPassThrough) {
            mTasks = new ArrayList<Task>();
            mHandler = new Handler(Looper.getMainLooper());
            // The delay is the time left until five minutes of uptime. With elapsedRealtime at
            // 120000 ms, the task fires after 180000 ms. Math.max keeps it at zero once the limit
            // has passed.
            mHandler.postDelayed(mLoadTask, Math.max(0, MAX_DELAY_TIME_IN_MILLS
                            - SystemClock.elapsedRealtime()));
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "BootDelayManager init: "+mPassThrough);
        }
        return this;
    }

    public boolean isNoNeedDelay(){
        return mPassThrough;
    }

    /**
     * 外部触发加载
     */
    public void triggerLoad() {
        if (mPassThrough) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "Outer trigger load");
        }
        onDelayLoad();
    }

    /**
     * 观察者或其它地方，当启动加载时，做自己的初始化，按加入的顺序执行
     * @param task
     */
    public void doWhenLoad(Task task) {
        if (!isNoNeedDelay()) {
            mTasks.add(task);
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "doWhenLoad add task: "+task);
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "doWhenLoad run task: "+task);
            }
            task.run();
        }
    }

    /**
     * 仅当处于OPPO进程、输入法状态为2且开机时间未超过最大延迟时间时，返回false
     */
    private static boolean isNoNeedDelay(Context context) {
        return !PackageUtils.getProcessName(context).equals(
                        "com.iflytek.inputmethod.oppo")
                        || ImeUtils.getOurInputMethodState(context) != 2
                        || SystemClock.elapsedRealtime() >= MAX_DELAY_TIME_IN_MILLS;
    }

    /** 做了延迟之后的加载操作 */
    public final void onDelayLoad() {
        // Pass-through is set first, so tasks added later run immediately. mIsHandleLoad lets the
        // queue drain only once, even if the timer and triggerLoad both arrive.
        mPassThrough = true;
        if (!mIsHandleLoad) {
            mIsHandleLoad = true;
            drainPendingCalls();
        }
    }

    private void drainPendingCalls() {
        // Tasks run synchronously on the calling thread, in the order they were added.
        for (Task task : mTasks) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "drainPendingCalls run task: "+task);
            }
            task.run();
        }
        mTasks.clear();
    }
}

/*
 * Tracks whether the device user is unlocked, which matters only from Android N on, and holds back
 * queued tasks until then. The singleton must first get `init` on the UI thread; `init` reads
 * `UserManager`, and if the user is locked it creates the task queue and registers a receiver for
 * the unlock and boot broadcasts. Unlock is seen either through that receiver or by polling in
 * `checkUserUnLocked`, and both paths end in `onUserUnLocked`. That method drains the queue once,
 * unless one specific process is in data moving, in which case the tasks stay queued. Data-moving
 * completion is forwarded to a single outer listener.
 */
package com.iflytek.inputmethod.common.directboot;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.UserManager;

import app.DelayedCheckInfoTask;
import app.UserUnlockReceiver;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.common.datamoving.DataMovingManager;
import com.iflytek.inputmethod.common.datamoving.OnDataMovingListener;
import com.iflytek.inputmethod.common.entity.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接启动模式管理类
 */
public final class DirectBootManager implements OnDataMovingListener {

    private static final String TAG = "DirectBootManager";

    /**
     * Lazily created by double-checked locking in `getInstance`; volatile so other threads never
     * see a partly built object.
     */
    private static volatile DirectBootManager sInstance;

    /**
     * 用户被解锁的触发方式，为{@link android.content.Intent#ACTION_USER_UNLOCKED}广播
     */
    private static final int TYPE_DEFAULT = 1;

    /**
     * 用户被解锁的触发方式，为SharedPreferences
     */
    private static final int TYPE_SHAREDPREFERENCES = 2;

    /**
     * Set once in `init` to the application context, so the singleton does not keep an Activity
     * alive.
     */
    private Context mContext;

    /**
     * 用户是否已经解锁
     */
    private volatile boolean mIsUserUnLocked;

    /**
     * 是否已经处理用户已经解锁
     */
    private boolean mIsHandleUnlock;

    /**
     * 是否已初始化
     */
    private volatile boolean mInited;

    /**
     * Tasks deferred until unlock, run in the order added. `init` creates the list only when the
     * user is locked, so it may stay null when already unlocked, until the data-moving branch of
     * `doWhenUnLocked` creates it.
     */
    private List<Task> mTasks;

    /**
     * 是否已经注册相应的接收器
     */
    private boolean mIsRegistered;

    private UserUnlockReceiver mReceiver;

    /**
     * 用于统计解锁类型
     */
    public int mUnlockedType;

    /**
     * 检测用户已经被解锁的时机，用于统计
     */
    public String mCheckMoment;

    /**
     * 是否接收到了{@link android.content.Intent#ACTION_USER_UNLOCKED}
     */
    public boolean mIsReceivedUnlockedBroadcast;

    /**
     * 处理数据迁移的Manager
     */
    private final DataMovingManager mDataMovingManager = new DataMovingManager(this);

    private OnDataMovingListener mMovingListenerOuter;

    private DirectBootManager() {
    }

    public static DirectBootManager getInstance() {
        if (sInstance == null) {
            synchronized (DirectBootManager.class) {
                if (sInstance == null) {
                    sInstance = new DirectBootManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Calls after the first do nothing, so the first context wins. Before N, or when `UserManager`
     * is unavailable, the user counts as unlocked, so no queue or receiver is set up.
     */
    public DirectBootManager init(Context context) {
        checkThread();
        if (!mInited) {
            mContext = context.getApplicationContext();
            Pair<Boolean, Integer> result = isUserUnLocked(mContext);
            mIsUserUnLocked = result.getFirst();
            mUnlockedType = result.getSecond();
            if (!mIsUserUnLocked) {
                mTasks = new ArrayList<>();
                registerReceiver();
            }
            mInited = true;
        }
        return this;
    }

    /**
     * 用户未被解锁、或者正在进行数据迁移时需要展示简易键盘
     */
    public boolean isNeedShowSimpleKbd() {
        return !isUserUnLocked() || isInMoving();
    }

    private boolean isUserUnLocked() {
        checkInit();
        return mIsUserUnLocked;
    }

    /**
     * 检测用户是否被解锁了
     *
     * @param moment 检测的时机
     */
    public void checkUserUnLocked(String moment) {
        // 检测时机
        mCheckMoment = moment;

        // `mCheckMoment` is recorded before this check, so it is stored even when `init` was
        // skipped and this throws.
        checkInit();
        checkThread();
        // 如果还未解锁，再去检查
        if (!mIsUserUnLocked) {
            Pair<Boolean, Integer> result = isUserUnLocked(mContext);
            if (result.getFirst()) {
                mUnlockedType = result.getSecond();
                onUserUnLocked();
            }
        }
    }

    /**
     * Three outcomes: locked means queue the task; unlocked but in the named process with data
     * moving pending also means queue it; otherwise the task runs at once on the calling UI
     * thread.
     */
    public void doWhenUnLocked(Task task) {
        checkInit();
        checkThread();
        if (!isUserUnLocked()) {
            mTasks.add(task);
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "doWhenUnLocked add task: " + task);
            }
        } else {
            if ("com.iflytek.inputmethod.oppo".equals(PackageUtils.getProcessName(mContext))
                    && mDataMovingManager.checkDataMoving(mContext)) {
                // The list may be null here, because `init` only creates it when it finds the user
                // locked.
                if (mTasks == null) {
                    mTasks = new ArrayList<>();
                }
                mTasks.add(task);
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "doWhenUnLocked add task: " + task);
                }
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "doWhenUnLocked run task: " + task);
                }
                task.run();
            }
        }
    }

    /**
     * Can be reached from both the receiver and polling, but the `mIsHandleUnlock` guard lets the
     * queue drain at most once. In the data-moving case nothing is drained here, and the tasks
     * remain in `mTasks`.
     */
    public final void onUserUnLocked() {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "BroadcastReceiver onUserLocked");
        }
        mIsUserUnLocked = true;
        // 首先进行数据迁移功能
        if (!mIsHandleUnlock) {
            mIsHandleUnlock = true;
            if ("com.iflytek.inputmethod.oppo".equals(PackageUtils.getProcessName(mContext))
                    && mDataMovingManager.checkDataMoving(mContext)) {

            } else {
                drainPendingCalls();
            }
        }
    }

    /**
     * Runs the tasks in insertion order and then clears the list, so no task runs twice. After
     * that it may schedule collection of the unlock statistics.
     */
    private void drainPendingCalls() {
        for (Task task : mTasks) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "drainPendingCalls run task: " + task);
            }
            task.run();
        }
        mTasks.clear();
        collectCheckInfoOfMomentAndWay();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void registerReceiver() {
        // Direct boot exists only from N on, so older systems register nothing. `mIsRegistered` is
        // set even if registration threw, and `unregisterReceiver` then attempts the call and
        // swallows any failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mReceiver == null) {
                mReceiver = new UserUnlockReceiver(this, null);
            }
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_UNLOCKED);
            filter.addAction(Intent.ACTION_BOOT_COMPLETED);
            try {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "registerReceiver");
                }
                mContext.registerReceiver(mReceiver, filter);
            } catch (Throwable e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
            mIsRegistered = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void unregisterReceiver() {
        if (mIsRegistered && mReceiver != null) {
            // The flag is cleared before unregistering, so a second call is a no-op.
            mIsRegistered = false;
            try {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "unregisterReceiver");
                }
                mContext.unregisterReceiver(mReceiver);
            } catch (Throwable e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 收集检测已经解锁的时机和方式
     */
    private void collectCheckInfoOfMomentAndWay() {
        // `TYPE_DEFAULT` marks unlock by broadcast. For any other type, a `DelayedCheckInfoTask`
        // is posted after 5000 ms on a `Handler` tied to the current thread's looper.
        if (mUnlockedType != TYPE_DEFAULT) {
            // 非默认解锁方式时，延迟5s后收集
            Handler handler = new Handler();
            handler.postDelayed(new DelayedCheckInfoTask(this), 5000);
        }
    }

    // 数据迁移需要处理的逻辑
    @Override
    public void onDataMoveFinish(int type, int newTypeface) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onDataMoveFinish");
        }
        // Only the one listener set through `registerDataMovingListener` receives this. When it is
        // null, the event is dropped.
        if (mMovingListenerOuter != null) {
            mMovingListenerOuter.onDataMoveFinish(type, newTypeface);
        }
    }

    public boolean isInMoving() {
        return mDataMovingManager.isInMoving();
    }

    public void registerDataMovingListener(OnDataMovingListener listener) {
        // Replaces any earlier listener, because only one is kept.
        mMovingListenerOuter = listener;
    }

    /**
     * Returns (unlocked, type). The type is always `TYPE_DEFAULT` here. Before N there is no
     * locked state, so the result is always true. If `getSystemService` fails or returns null, the
     * user is treated as unlocked rather than waiting forever.
     */
    private static Pair<Boolean, Integer> isUserUnLocked(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new Pair<>(true, TYPE_DEFAULT);
        } else {
            UserManager userManager = null;
            try {
                userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            } catch (Throwable ignored) {
            }
            if (userManager != null) {
                return userManager.isUserUnlocked() ? new Pair<>(true, TYPE_DEFAULT) : new Pair<>(false, TYPE_DEFAULT);
            } else {
                return new Pair<>(true, TYPE_DEFAULT);
            }
        }
    }

    /**
     * Guards every public entry except `init`. It throws instead of working with a null context or
     * task list.
     */
    private void checkInit() {
        if (!mInited) {
            throw new RuntimeException("not init.");
        }
    }

    private void checkThread() {
        if (!ThreadUtils.isUiThread()) {
            throw new RuntimeException("only support for ui thread");
        }
    }
}

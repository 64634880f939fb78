package com.iflytek.sdk.dbcache;

import android.content.ContentValues;

import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * 一类缓存数据的读写入口：由 CacheFrameWork 创建并接上数据库。
 * syncXxx 在调用线程上同步读写；insert / deleteAll / postTaskAsync 交给缓存线程异步执行。
 * syncDelete 的条件与 LitePal 相同：conditions[0] 为 where 子句（? 占位），其后为绑定参数；syncUpdate 分开给出 where 与参数。
 */
public abstract class DataCache<T extends CacheSupport> {

    protected DiskCache mDiskCache;
    /**
     * Cache thread. When it is null, every task runs on the caller's thread.
     */
    private ExecutorService mExecutor;
    private int mMemoryCacheCount;

    /**
     * 最近一次同步读写失败的原因
     */
    protected volatile Throwable mLastThrowable;

    /**
     * Package-private and final so only this package wires up the database and executor. Until
     * this runs, mDiskCache is null and the sync methods return their empty or failure values.
     */
    final void attach(DiskCache diskCache, ExecutorService executor, int memoryCacheCount) {
        mDiskCache = diskCache;
        mExecutor = executor;
        mMemoryCacheCount = memoryCacheCount;
    }

    protected int getMemoryCacheCount() {
        return mMemoryCacheCount;
    }

    protected DiskCache getDiskCache() {
        return mDiskCache;
    }

    // ---------------------------------------------------------------- tasks

    protected CustomTask obtainCustomTask(CustomRunnable runnable) {
        return new CustomTask(runnable);
    }

    /**
     * 同步执行：quickExecute 有结果时直接返回，否则访问数据库
     */
    protected Object postTaskSync(final CustomTask task) {
        // A task without a runnable yields null and never reaches the database.
        if (task == null || task.getRunnable() == null) {
            return null;
        }
        // A non-null quick result wins and skips the database. Without a disk cache, the quick
        // result is returned even when it is null.
        Object quick = task.getRunnable().quickExecute(task.getParams());
        if (quick != null || mDiskCache == null) {
            return quick;
        }
        // With no executor, the database is accessed on the caller's thread.
        if (mExecutor == null) {
            return runTask(task);
        }
        // The database access runs on the cache thread while the caller blocks on the future for
        // the result.
        Future<Object> future = mExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                return runTask(task);
            }
        });
        try {
            return future.get();
        } catch (Exception e) {
            mLastThrowable = e;
            return null;
        }
    }

    /**
     * 异步执行：先在调用线程上 quickExecute，再在缓存线程上访问数据库
     */
    protected void postTaskAsync(final CustomTask task) {
        if (task == null || task.getRunnable() == null) {
            return;
        }
        // The quick step always runs on the caller's thread, even if the database step is then
        // skipped. Its result is ignored.
        task.getRunnable().quickExecute(task.getParams());
        if (mDiskCache == null) {
            return;
        }
        if (mExecutor == null) {
            runTask(task);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
    }

    /**
     * Only RuntimeException is caught. A failure and a runnable that returns null look the same to
     * the caller.
     */
    private Object runTask(CustomTask task) {
        try {
            return task.getRunnable().execute(mDiskCache, task.getParams());
        } catch (RuntimeException e) {
            mLastThrowable = e;
            return null;
        }
    }

    /**
     * Without an executor the work runs inline, so insert and deleteAll block the caller.
     */
    private void runAsync(Runnable runnable) {
        if (mExecutor == null) {
            runnable.run();
        } else {
            mExecutor.execute(runnable);
        }
    }

    // ---------------------------------------------------------------- sync

    public List<T> syncFind(Class<T> clazz, ClusterQuery query) {
        // Never returns null: a failure gives an empty list. Check mLastThrowable to tell a
        // failure from no rows.
        if (mDiskCache == null) {
            return new ArrayList<T>();
        }
        try {
            return mDiskCache.find(clazz, query);
        } catch (RuntimeException e) {
            mLastThrowable = e;
            return new ArrayList<T>();
        }
    }

    public T syncFindFirst(Class<T> clazz, ClusterQuery query) {
        List<T> list = syncFind(clazz, query);
        return list.isEmpty() ? null : list.get(0);
    }

    public T syncFindLast(Class<T> clazz, ClusterQuery query) {
        List<T> list = syncFind(clazz, query);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public boolean syncSave(T obj) {
        if (mDiskCache == null || obj == null) {
            return false;
        }
        try {
            return mDiskCache.insert(obj);
        } catch (RuntimeException e) {
            mLastThrowable = e;
            return false;
        }
    }

    /**
     * A null or empty collection returns false, because DiskCache.insertAll rejects it.
     */
    public boolean syncSaveAll(Collection<? extends T> list) {
        if (mDiskCache == null) {
            return false;
        }
        try {
            return mDiskCache.insertAll(list);
        } catch (RuntimeException e) {
            mLastThrowable = e;
            return false;
        }
    }

    /**
     * 用对象的各列值更新满足条件的行，返回更新行数（失败为 -1）
     */
    public int syncUpdate(T obj, String where, String... whereArgs) {
        if (mDiskCache == null || obj == null) {
            return -1;
        }
        try {
            return mDiskCache.update(obj, where, whereArgs);
        } catch (RuntimeException e) {
            mLastThrowable = e;
            return -1;
        }
    }

    public int syncUpdate(Class<T> clazz, ContentValues values, String where, String... whereArgs) {
        if (mDiskCache == null) {
            return -1;
        }
        try {
            return mDiskCache.update(clazz, values, where, whereArgs);
        } catch (RuntimeException e) {
            mLastThrowable = e;
            return -1;
        }
    }

    /**
     * 删除满足条件的行（没有条件时全部删除），返回删除行数（失败为 -1）
     */
    public int syncDelete(Class<T> clazz, String... conditions) {
        if (mDiskCache == null) {
            return -1;
        }
        try {
            // Example: syncDelete(c, "age > ? AND name = ?", "3", "x") uses where "age > ? AND
            // name = ?" with args {"3", "x"}. syncDelete(c) passes a null where and deletes every
            // row.
            return mDiskCache.delete(clazz, where(conditions), args(conditions));
        } catch (RuntimeException e) {
            mLastThrowable = e;
            return -1;
        }
    }

    // ---------------------------------------------------------------- async

    public void insert(final T obj) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                // The result is dropped; a failure is only recorded in mLastThrowable by syncSave.
                syncSave(obj);
            }
        });
    }

    public void deleteAll(final Class<T> clazz) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                // With no conditions the where clause is null, so the whole table is emptied.
                syncDelete(clazz);
            }
        });
    }

    /**
     * 释放本缓存持有的资源（数据库由 CacheFrameWork 关闭）
     */
    public void close() {
    }

    private static String where(String[] conditions) {
        // Null or empty conditions mean no where clause.
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        // A lone where clause without "?" arguments binds nothing.
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        // Drops element 0, the where clause: {"a = ?", "1"} gives {"1"}.
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}

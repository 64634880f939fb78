package com.iflytek.sdk.dbcache.handler;

import com.iflytek.sdk.dbcache.db.DiskCache;

/**
 * 缓存任务：quickExecute 在提交时先行（不访问数据库），execute 在缓存线程上访问数据库
 */
public interface CustomRunnable {

    /**
     * Must not touch the database. In postTaskSync, a non-null result skips execute.
     */
    Object quickExecute(Object[] params);

    Object execute(DiskCache diskCache, Object[] params);
}

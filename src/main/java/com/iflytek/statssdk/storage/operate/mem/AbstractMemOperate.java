package com.iflytek.statssdk.storage.operate.mem;

import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.operate.MemOperate;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存缓存的基础实现。相等（equals）的日志只缓存一份，去重日志依此过滤重复内容。
 */
public abstract class AbstractMemOperate implements MemOperate {

    private final List<LogEntity> cachedLogs = new ArrayList<LogEntity>();

    protected final synchronized void cacheLogs(List<LogEntity> logs) {
        if (logs == null) {
            return;
        }
        for (LogEntity log : logs) {
            // contains goes by equals and walks the list, so caching n logs costs O(n²) compares.
            // A duplicate is neither cached nor recycled here.
            if (log != null && !cachedLogs.contains(log)) {
                cachedLogs.add(log);
            }
        }
    }

    @Override
    public synchronized List<LogEntity> getCachedLogs() {
        // The copy is taken under the lock, so callers can walk it while other threads cache more.
        return new ArrayList<LogEntity>(cachedLogs);
    }

    @Override
    public synchronized int size() {
        return cachedLogs.size();
    }

    /**
     * Drops the cached entities and lets them go back to the pool; they are in the database by
     * now.
     */
    @Override
    public synchronized void clear() {
        // Entities in copies taken earlier from getCachedLogs may be pooled by this call, so those
        // copies must not be used after clear.
        for (LogEntity log : cachedLogs) {
            log.markCanRecycle();
            log.tryRecycle();
        }
        cachedLogs.clear();
    }
}

/*
 * Keeps per-item lock entries in an in-memory map backed by a single-table database cache.
 * loadLockMap must run before lookups reflect stored data; until then isLocked is false and
 * getLockStatus is true for every id. Writes update the map and, when the database was set up, the
 * table as well.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

import java.util.HashMap;

/**
 * 描述: 锁定状态存储
 */
public class LocalStore extends CacheFrameWork {
    private LockDataCache dataCache;
    private HashMap<String, GreetingsLockEntry> lockMap;

    public LocalStore(Context context) {
        // A null context leaves dataCache null, so the store then works only in memory.
        if (context != null) {
            initCache(context);
        }
    }

    private void initCache(Context context) {
        CacheConfiguration.Builder builder = new CacheConfiguration.Builder();
        builder.registerCache(LockDataCache.class, 0).setCacheDbName("greetingsLock.db")
                .setDbCacheVersion(1).setSaveDbCacheCount(1);

        init(builder.build(), context);

        dataCache = getDataCache(LockDataCache.class);
    }

    public void loadLockMap() {
        if (dataCache != null) {
            // Replaces the map; it becomes null when the table holds no rows.
            lockMap = dataCache.findLockMap();
        }
    }


    public boolean isLocked(String itemId) {
        // An item counts as locked when an entry exists for its id, whatever that entry's status.
        return lockMap != null && !TextUtils.isEmpty(itemId) && lockMap.containsKey(itemId);
    }

    public void addLock(GreetingsLockEntry entry) {
        if (lockMap == null) {
            lockMap = new HashMap<String, GreetingsLockEntry>();
        }

        lockMap.put(entry.getItemId(), entry);

        if (dataCache != null) {
            dataCache.insertLock(entry);
        }
    }

    public void updateLockStatus(String itemId, boolean status) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        if (lockMap != null && lockMap.containsKey(itemId)) {
            lockMap.get(itemId).setStatus(status);
        }

        if (dataCache != null) {
            dataCache.updateStatus(itemId, status);
        }
    }

    public boolean getLockStatus(String itemId) {
        if (lockMap != null) {
            GreetingsLockEntry entry = lockMap.get(itemId);
            if (entry != null) {
                return entry.getStatus();
            }
        }

        // Unknown ids, and any id while the map is unloaded, default to true.
        return true;
    }
}

package app;

import android.content.Context;

import java.util.HashMap;

/**
 * Lock states of the greetings items: kept in memory, backed by the lock table of LockDataCache.
 * loadLockMap reads the table once; every change is written through.
 */
public class LockCacheManager {

    private final LockDataCache dataCache;
    /**
     * Replaced wholesale when loadLockMap finds a stored map.
     */
    private HashMap<String, GreetingsLockEntry> lockMap = new HashMap<String, GreetingsLockEntry>();

    public LockCacheManager(Context context) {
        dataCache = new LockDataCache();
    }

    public synchronized void loadLockMap() {
        HashMap<String, GreetingsLockEntry> stored = dataCache.findLockMap();
        // A null read keeps the current map; otherwise the stored map takes its place.
        if (stored != null) {
            lockMap = stored;
        }
    }

    /**
     * Whether a lock state is recorded for the item, whatever that state is.
     */
    public synchronized boolean isLocked(String itemId) {
        return lockMap.containsKey(itemId);
    }

    /**
     * Entries without an item id are neither cached nor stored.
     */
    public synchronized void addLock(GreetingsLockEntry entry) {
        if (entry == null || entry.getItemId() == null) {
            return;
        }
        lockMap.put(entry.getItemId(), entry);
        dataCache.insertLock(entry);
    }

    /**
     * The recorded lock state; false when none is recorded.
     */
    public synchronized boolean getLockStatus(String itemId) {
        GreetingsLockEntry entry = lockMap.get(itemId);
        return entry != null && entry.getStatus();
    }

    public synchronized void updateLockStatus(String itemId, boolean status) {
        GreetingsLockEntry entry = lockMap.get(itemId);
        if (entry != null) {
            entry.setStatus(status);
        }
        // The table is written even when no entry is held in memory for the id.
        dataCache.updateStatus(itemId, status);
    }
}

/*
 * Database access for lock records: it reads all rows into a map by name, inserts one record at a
 * time, and updates the status of every row under one parent category.
 */
package app;

import android.content.ContentValues;
import android.text.TextUtils;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.HashMap;
import java.util.List;

public class BiuBiuLockDataCache extends DataCache<BiuBiuLockItem> {
    private ClusterQuery clusterQuery = new ClusterQuery.Builder().build();

    public HashMap<String, BiuBiuLockItem> queryLockMap() {
        // Stays null when the table is empty, so callers get null rather than an empty map.
        HashMap<String, BiuBiuLockItem> lockMap = null;
        List<BiuBiuLockItem> locks = syncFind(BiuBiuLockItem.class, clusterQuery);
        if (locks != null && locks.size() > 0) {
            lockMap = new HashMap<>();
            for (BiuBiuLockItem lockItem : locks) {
                // A later row with the same name replaces an earlier one in the map.
                lockMap.put(lockItem.getName(), lockItem);
            }
        }
        return lockMap;
    }

    public void insertLock(BiuBiuLockItem biuBiuLock) {
        if (biuBiuLock != null && !TextUtils.isEmpty(biuBiuLock.getName())) {
            insert(biuBiuLock);
        }
    }

    public void updateStatusByParent(String name, boolean status) {
        if (!TextUtils.isEmpty(name)) {
            ContentValues values = new ContentValues();
            values.put("status", status);
            // Matches on parentname, not name, so one call for "A" covers every "A_..." entry.
            syncUpdate(BiuBiuLockItem.class, values, "parentname = ?", name);
        }
    }
}

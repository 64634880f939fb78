package com.iflytek.statssdk.storage.impl;

import com.iflytek.statssdk.storage.local.StorageManager;
import com.iflytek.statssdk.storage.operate.DbOperate;
import com.iflytek.statssdk.storage.operate.MemOperate;
import com.iflytek.statssdk.storage.operate.mem.LogMemOperate;
import com.iflytek.statssdk.upload.UploadTask;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, for each storage type, its memory cache and its database table: 1 normal, 2 daily
 * counts, 3 no-repeat, 4 binary, 5 interface monitor logs.
 */
public abstract class BaseStorage {

    /**
     * Array position plus one is the storage type, 1 through 5. Reordering this list remaps types
     * to different tables.
     */
    private static final String[] TABLES = {"log_normal", "log_count", "log_norepeat", "log_binary",
            "log_monitor"};

    /**
     * Linked so that iteration visits storage types in order 1 to 5.
     */
    protected final Map<Integer, MemOperate> memOperates = new LinkedHashMap<Integer, MemOperate>();
    protected final Map<Integer, DbOperate> dbOperates = new HashMap<Integer, DbOperate>();

    protected BaseStorage() {
        for (int i = 0; i < TABLES.length; i++) {
            int storageType = i + 1;
            memOperates.put(storageType, new LogMemOperate(TABLES[i]));
            DbOperate dbOperate = new DbOperate(TABLES[i], storageType);
            // Every table's DbOperate is registered with StorageManager as soon as a storage is
            // constructed.
            StorageManager.getInstance().register(dbOperate);
            dbOperates.put(storageType, dbOperate);
        }
    }

    protected final MemOperate getMemOperate(int storageType) {
        return memOperates.get(storageType);
    }

    /**
     * Deletes only the database rows whose ids the task recorded, grouped by storage type. Unknown
     * types are ignored, and memory caches are not touched.
     */
    public void deleteLogs(UploadTask task) {
        if (task == null || task.uploadedLogs == null) {
            return;
        }
        for (Map.Entry<Integer, List<Integer>> entry : task.uploadedLogs.entrySet()) {
            DbOperate dbOperate = dbOperates.get(entry.getKey());
            if (dbOperate != null) {
                dbOperate.deleteByIds(entry.getValue());
            }
        }
    }
}

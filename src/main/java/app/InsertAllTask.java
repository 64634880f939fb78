/*
 * Bulk-inserts a list of ContentRecord items for PersistentRecordCache when the framework executes
 * it with a DiskCache; the quick path returns null.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;

import java.util.List;

class InsertAllTask implements CustomRunnable {
    final PersistentRecordCache owner;

    InsertAllTask(PersistentRecordCache persistentRecordCache) {
        this.owner = persistentRecordCache;
    }

	public Boolean quickInsert(Object... params) {
        return null;
    }

	/**
	 * Expects the list as the first param. A null list is skipped, yet true is returned either
	 * way, and an empty params array throws when index 0 is read.
	 */
	public Boolean insertAll(DiskCache frameworkManager, Object... params) {
        List list = (List) params[0];
        if (list != null) {
            frameworkManager.insertAll(list);
        }
        return true;
    }

    @Override
	public Object quickExecute(Object[] params) {
        return quickInsert(params);
    }

    @Override
	public Object execute(DiskCache cacheStorage, Object[] params) {
        return insertAll(cacheStorage, params);
    }
}

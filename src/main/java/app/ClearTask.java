/*
 * Runs as a storage task for PersistentRecordCache: when the framework executes it with a
 * DiskCache, it calls delete for the ContentRecord class, while the quick path returns null and
 * touches nothing.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;

class ClearTask implements CustomRunnable {
    final PersistentRecordCache owner;

    ClearTask(PersistentRecordCache persistentRecordCache) {
        this.owner = persistentRecordCache;
    }

	public Boolean quickClear(Object... params) {
        return null;
    }

	/**
	 * Ignores params and returns true once delete returns, since the delete call's result is not
	 * checked.
	 */
	public Boolean clear(DiskCache frameworkManager, Object... params) {
        frameworkManager.delete(ContentRecord.class);
        return true;
    }

    @Override
	public Object quickExecute(Object[] params) {
        return quickClear(params);
    }

    @Override
	public Object execute(DiskCache cacheStorage, Object[] params) {
        return clear(cacheStorage, params);
    }
}

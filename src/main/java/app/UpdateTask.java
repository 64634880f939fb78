/*
 * Writes back one ContentRecord for PersistentRecordCache when the framework executes it with a
 * DiskCache; the quick path returns null.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;

class UpdateTask implements CustomRunnable {
    final PersistentRecordCache owner;

    UpdateTask(PersistentRecordCache persistentRecordCache) {
        this.owner = persistentRecordCache;
    }

	public Boolean quickUpdate(Object... params) {
        return null;
    }

	/**
	 * The record is params[0], and rows are matched by a data_content equal to its own content, so
	 * the content serves as the key. A missing param throws; otherwise the result is true.
	 */
	public Boolean update(DiskCache frameworkManager, Object... params) {
        ContentRecord candidateItem = (ContentRecord) params[0];
        frameworkManager.update(candidateItem, "data_content = ?", candidateItem.getContent());
        return true;
    }

    @Override
	public Object quickExecute(Object[] params) {
        return quickUpdate(params);
    }

    @Override
	public Object execute(DiskCache cacheStorage, Object[] params) {
        return update(cacheStorage, params);
    }
}

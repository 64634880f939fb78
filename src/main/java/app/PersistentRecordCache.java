/*
 * Stores ContentRecord rows, reads them newest first by update_time, and hands bulk insert, update
 * and clear to InsertAllTask, UpdateTask and ClearTask. Each task object is created on first use,
 * wrapped in a pooled CustomTask and posted. Insert and update return at once, while clearSync
 * blocks until the delete has run.
 */
package app;

import com.iflytek.sdk.dbcache.CustomTask;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

import java.util.List;

public class PersistentRecordCache extends DataCache<ContentRecord> {

	public List<ContentRecord> findAllOrdered() {
		return syncFind(ContentRecord.class, new Builder()
				.order("update_time DESC").build());
	}

	private InsertAllTask insertTask;

	public void insertAllAsync(List<ContentRecord> candidateItems) {
		if (insertTask == null) {
			insertTask = new InsertAllTask(this);
		}
		CustomTask task = obtainCustomTask(insertTask);
		// The list reaches InsertAllTask as params[0].
		task.setParams(candidateItems);
		postTaskAsync(task);
	}

	private UpdateTask updateTask;

	public void updateAsync(ContentRecord candidateItem) {
		if (updateTask == null) {
			updateTask = new UpdateTask(this);
		}
		CustomTask task = obtainCustomTask(updateTask);
		task.setParams(candidateItem);
		postTaskAsync(task);
	}

	private ClearTask clearTask;

	public void clearSync() {
		if (clearTask == null) {
			clearTask = new ClearTask(this);
		}
		CustomTask task = obtainCustomTask(clearTask);
		// Posted without params, which ClearTask ignores.
		postTaskSync(task);
	}

}

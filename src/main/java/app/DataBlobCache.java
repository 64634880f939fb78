/*
 * Stores byte blobs keyed by an integer data type and reads, writes and deletes them through tasks
 * posted to the cache framework. Public methods pick an opcode (1 async load, 4 sync load, 2
 * delete, 3 save), pack it with the arguments into a pooled CustomTask and post it. QueryTask and
 * WriteTask read the opcode back and call the package-private methods here with the DiskCache they
 * are given. Both task objects are created on first use and reused by every later call.
 */
package app;

import com.iflytek.sdk.dbcache.CustomTask;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

public class DataBlobCache extends DataCache<CacheRecord2> {
    private QueryTask loadTask;
    private WriteTask writeTask;
    
    /**
     * Selects rows whose data_type equals the type, passed as a string bind argument. The list
     * goes to the listener, if any, with false as its second argument, and is then returned.
     */
    final List<CacheRecord2> queryByType(int dataType, DiskCache cacheStorage, OnCacheDataLoadListener<CacheRecord2> onCacheDataLoadListener) {
        Builder builder = new Builder();
        builder.where("data_type = ? ", Integer.toString(dataType));
        List<CacheRecord2> find = cacheStorage.find(CacheRecord2.class, builder.build());
        if (onCacheDataLoadListener != null) {
            onCacheDataLoadListener.onDataLoaded(find, false);
        }
        return find;
    }

    public void loadAsync(int dataType, OnCacheDataLoadListener<CacheRecord2> onCacheDataLoadListener) {
        if (loadTask == null) {
            loadTask = new QueryTask(this);
        }
        CustomTask task = obtainCustomTask(loadTask);
        // Opcode 1 tells QueryTask to pass the listener through, so results arrive by callback
        // rather than by return value.
        task.setParams(Integer.valueOf(1), Integer.valueOf(dataType), onCacheDataLoadListener);
        postTaskAsync(task);
    }

    public List<CacheRecord2> loadSync(int dataType) {
        if (loadTask == null) {
            loadTask = new QueryTask(this);
        }
        CustomTask task = obtainCustomTask(loadTask);
        // Opcode 4 queries without a listener and blocks for the result; the cast relies on
        // QueryTask returning a List or null.
        task.setParams(Integer.valueOf(4), Integer.valueOf(dataType));
        return (List) postTaskSync(task);
    }

    void deleteByType(int dataType, DiskCache cacheStorage) {
        cacheStorage.delete(CacheRecord2.class, "data_type = ? ", Integer.toString(dataType));
    }

    public void deleteAsync(int dataType) {
        if (writeTask == null) {
            writeTask = new WriteTask(this);
        }
        CustomTask task = obtainCustomTask(writeTask);
        task.setParams(Integer.valueOf(2), Integer.valueOf(dataType));
        postTaskAsync(task);
    }

    /**
     * Null or empty data is ignored. With replaceExisting, the first row of that type is
     * overwritten, or a new row is inserted when none exists; without it a new row is always
     * added, so one type can hold several rows.
     */
    void writeData(int dataType, byte[] data, boolean replaceExisting, DiskCache cacheStorage, long updateTime) {
        if (data != null && data.length != 0) {
            List<CacheRecord2> queryByType = queryByType(dataType, cacheStorage, null);
            if (replaceExisting) {
                if (queryByType == null || queryByType.size() <= 0) {
                    insertEntry(dataType, data, cacheStorage, updateTime);
                } else {
                    // Only the first matching row is modified in memory, and the update is matched
                    // by data_type, not by the row's own id.
                    updateEntry(dataType, (CacheRecord2) queryByType.get(0), data, cacheStorage, updateTime);
                }
            } else {
                insertEntry(dataType, data, cacheStorage, updateTime);
            }
        }
    }
    
    private void updateEntry(int dataType, CacheRecord2 record, byte[] data, DiskCache cacheStorage, long updateTime) {
        record.setDataContent(data);
        record.setUpdateTime(updateTime);
        cacheStorage.update(record, "data_type = ?", Integer.toString(dataType));
    }

    private void insertEntry(int dataType, byte[] data, DiskCache cacheStorage, long updateTime) {
        CacheRecord2 record = new CacheRecord2();
        record.setDataType(dataType);
        record.setUpdateTime(updateTime);
        record.setDataContent(data);
        cacheStorage.insert(record);
    }
    
    public void saveAsync(int dataType, byte[] data, boolean replaceExisting, long updateTime) {
        if (writeTask == null) {
            writeTask = new WriteTask(this);
        }
        CustomTask task = obtainCustomTask(writeTask);
        // The argument order here must match the indexes WriteTask reads: type at 1, data at 2,
        // replace flag at 3, time at 4.
        task.setParams(Integer.valueOf(3), 
        		Integer.valueOf(dataType), 
        		data, Boolean.valueOf(replaceExisting), 
        		Long.valueOf(updateTime));
        postTaskAsync(task);
    }
}

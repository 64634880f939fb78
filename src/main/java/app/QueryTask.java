/*
 * Runs blob reads for DataBlobCache when the framework executes it with a DiskCache, using the
 * opcode in params[0] to decide whether the caller's listener is passed along.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.List;

class QueryTask implements CustomRunnable {
    final DataBlobCache owner;

    QueryTask(DataBlobCache dataBlobCache) {
        this.owner = dataBlobCache;
    }

    public List<CacheRecord2> quickQuery(Object... params) {
        return null;
    }

    /**
     * params holds the opcode, the data type and, for opcode 1, a listener. Opcode 1 reads with
     * the listener at index 2, and opcode 4 reads without one. Empty params or any other opcode
     * yields null. For example, (4, 7) returns the rows with data_type 7.
     */
    public List<CacheRecord2> queryTask(DiskCache frameworkManager, Object... params) {
        List queryByType;
        if (BaseUtils.isNullOrEmpty(params)) {
            return null;
        }
        // Unboxing throws if the first param is null or not an Integer.
        int intValue = (Integer) params[0];
        if (intValue == 1) {
            queryByType = owner.queryByType((Integer) params[1], frameworkManager, (OnCacheDataLoadListener) params[2]);
        } else if (intValue != 4) {
            return null;
        } else {
            queryByType = owner.queryByType((Integer) params[1], frameworkManager, null);
        }
        return queryByType;
    }

    @Override
	public Object quickExecute(Object[] params) {
        return quickQuery(params);
    }

    @Override
	public Object execute(DiskCache cacheStorage, Object[] params) {
        return queryTask(cacheStorage, params);
    }
}

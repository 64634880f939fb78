/*
 * Runs blob writes for DataBlobCache when the framework executes it with a DiskCache, dispatching
 * on the opcode in params[0].
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.util.BaseUtils;

class WriteTask implements CustomRunnable {
    final DataBlobCache owner;

    WriteTask(DataBlobCache dataBlobCache) {
        this.owner = dataBlobCache;
    }

    public Void quickWrite(Object... params) {
        return null;
    }

    /**
     * Opcode 2 deletes all rows of the type at index 1. Opcode 3 saves the bytes at index 2, with
     * the replace flag at index 3 and the time at index 4. Empty params or any other opcode does
     * nothing, and null is returned in every case.
     */
    public Void writeTask(DiskCache frameworkManager, Object... params) {
        if (BaseUtils.isNullOrEmpty(params)) {
            return null;
        }
        // Unboxing throws if the first param is null or not an Integer.
        int intValue = (Integer) params[0];
        if (intValue == 2) {
            owner.deleteByType((Integer) params[1], frameworkManager);
        } else if (intValue == 3) {
            owner.writeData((Integer) params[1], (byte[]) params[2], (Boolean) params[3], frameworkManager, (Long) params[4]);
        }
        return null;
    }

    @Override
	public Object quickExecute(Object[] params) {
        return quickWrite(params);
    }

    @Override
	public Object execute(DiskCache cacheStorage, Object[] params) {
        return writeTask(cacheStorage, params);
    }
}

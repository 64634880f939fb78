/*
 * Dispatches the write-side operations of EmailCandidateCache by the integer code in params[0] and
 * returns the worker's boolean result.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.util.BaseUtils;

class EmailWriteTask implements CustomRunnable {
    final EmailCandidateCache emailCache;

    EmailWriteTask(EmailCandidateCache emailCandidateCache) {
        this.emailCache = emailCandidateCache;
    }

    @Override // com.iflytek.sdk.dbcache.handler.CustomRunnable
    public Boolean execute(DiskCache diskCache, Object... params) {
        if (BaseUtils.isNullOrEmpty(params)) {
            return false;
        }
        int code = ((Integer) params[0]).intValue();
        if (code == 1) {
            return Boolean.valueOf(this.emailCache.insertOrUpdateEmail((String) params[1], diskCache));
        }
        if (code == 0) {
            return Boolean.valueOf(this.emailCache.insertSuffixes((String[]) params[1], diskCache));
        }
        if (code == 4) {
            return Boolean.valueOf(this.emailCache.checkEmpty(diskCache, (OnFinishListener) params[1]));
        }
        if (code == 6) {
            return Boolean.valueOf(this.emailCache.incrementCount(((Integer) params[1]).intValue(), diskCache));
        }
        if (code == 7) {
            return Boolean.valueOf(this.emailCache.insertSuffixesTyped((String[]) params[1], diskCache));
        }
        return false;
    }

    @Override // com.iflytek.sdk.dbcache.handler.CustomRunnable
    public Boolean quickExecute(Object... params) {
        return null;
    }
}

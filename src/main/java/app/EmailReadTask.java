/*
 * Runs read operations for EmailCandidateCache, choosing the worker method from the integer code
 * in params[0].
 */
package app;

import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.List;

class EmailReadTask implements CustomRunnable {
    final EmailCandidateCache emailCache;

    EmailReadTask(EmailCandidateCache emailCandidateCache) {
        this.emailCache = emailCandidateCache;
    }

    @Override // com.iflytek.sdk.dbcache.handler.CustomRunnable
    public List<ParsedEmail> execute(DiskCache diskCache, Object... params) {
        if (BaseUtils.isNullOrEmpty(params)) {
            return null;
        }
        int operation = ((Integer) params[0]).intValue();
        if (operation == 2) {
            return this.emailCache.queryPrefix((String) params[1], (OnCacheDataLoadListener) params[2], diskCache);
        }
        if (operation == 3) {
            return this.emailCache.queryExact((String) params[1], (OnCacheDataLoadListener) params[2], diskCache);
        }
        if (operation == 5) {
            return this.emailCache.loadSuffixEmails((OnCacheDataLoadListener) params[1], diskCache);
        }
        return null;
    }

    @Override // com.iflytek.sdk.dbcache.handler.CustomRunnable
    public List<ParsedEmail> quickExecute(Object... params) {
        return null;
    }
}

/*
 * Bridges an asynchronous cache load back to its owning handler. Loaded records are decoded by the
 * owner, and the result, decoded or empty, is posted through the owner's message dispatch. Load
 * errors are only passed to crash collection, and only when it is enabled.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

class CacheLoadCallback2 implements OnCacheDataLoadListener<CacheRecord2> {
    final EncryptedCacheHandler owner;
    final OnFinishListener      listener;

    CacheLoadCallback2(EncryptedCacheHandler owner, OnFinishListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e) {
        if (e != null && CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(e);
        }
    }

    @Override
    public void onDataLoaded(List<CacheRecord2> records, boolean isExpired) {
        // Null and empty lists both yield a null result, so the listener still gets a callback.
        // isExpired is not consulted.
        if (records != null && records.size() != 0) {
            owner.dispatchResult(owner.decodeEntries(records), listener);
            return;
        }

        owner.dispatchResult(null, listener);
    }
}

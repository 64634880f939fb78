/*
 * Fills LanguageCache's map from every stored LanguageInfo on a background thread and then
 * releases the cache's latch so that waiting callers can continue.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

import java.util.HashMap;
import java.util.List;

class LanguageLoadTask implements Runnable {
    final LanguageCache owner;

    LanguageLoadTask(LanguageCache languageCache) {
        this.owner = languageCache;
    }

    @Override
    public void run() {
        // The map is published before the query runs, so a reader whose wait timed out can see it
        // empty or partly filled.
        owner.languageMap = new HashMap();
        List<LanguageInfo> syncFind = owner.syncFind(LanguageInfo.class, new Builder().build());
        if (syncFind == null || syncFind.isEmpty()) {
            // The latch must be released on this empty path too, or every waiter would block for
            // the full timeout.
            owner.loadedLatch.countDown();
            return;
        }
        for (LanguageInfo info : syncFind) {
            if (info != null) {
                owner.languageMap.put(Integer.valueOf(info.getId()), info);
            }
        }
        owner.loadedLatch.countDown();
    }
}

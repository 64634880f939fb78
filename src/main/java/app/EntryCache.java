/*
 * Keeps UserPhraseRecord rows through the framework's blocking calls. Inserts that arrive through
 * the generic insert are cast and saved, reads come back newest first by update_time, and clearing
 * deletes with no where arguments.
 */
package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

import java.util.List;

public class EntryCache extends DataCache {
    @Override
    public void insert(CacheSupport cacheSupport) {
        // Casts the argument, so any CacheSupport that is not a UserPhraseRecord throws
        // ClassCastException.
        saveEntry((UserPhraseRecord) cacheSupport);
    }

    public void saveEntry(UserPhraseRecord record) {
        syncSave(record);
    }

    public List<UserPhraseRecord> findAllEntries() {
        return syncFind(UserPhraseRecord.class, new Builder().order("update_time Desc").build());
    }

    public void clearEntries() {
        syncDelete(UserPhraseRecord.class, (String[]) null);
    }
}

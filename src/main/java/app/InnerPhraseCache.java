package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

/**
 * The built-in phrases installed into the user phrase database; an install replaces them all.
 */
public class InnerPhraseCache extends DataCache<InnerPhrase> {

    public boolean insertAll(List<InnerPhrase> phrases) {
        // The old phrases are always deleted first, so a null or empty list leaves the table empty
        // and returns false.
        syncDelete(InnerPhrase.class);
        return phrases != null && !phrases.isEmpty() && syncSaveAll(phrases);
    }

    /**
     * Reads all stored phrases on the calling thread and hands them to the listener (not from
     * memory); a failed read is reported through onError.
     */
    public void loadAll(OnCacheDataLoadListener<InnerPhrase> listener) {
        List<InnerPhrase> phrases;
        try {
            phrases = syncFind(InnerPhrase.class, new Builder().build());
        } catch (Exception e) {
            // After a failed read, onDataLoaded is not called.
            listener.onError(e);
            return;
        }
        listener.onDataLoaded(phrases, false);
    }
}

package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.CustomTask;
import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently used entries of a panel (symbols, emoticons) kept in the database, newest first:
 * adjust records a use of a text, post reads the entries on the cache thread.
 */
public abstract class EntityFactory<T extends SymbolItem> extends DataCache<T> {

    /**
     * Entries kept; recording a new one removes those past this count.
     */
    private static final int MAX_COUNT = 40;

    /**
     * Newest first relies on later saves getting larger _id values.
     */
    private final ClusterQuery newestFirst = new ClusterQuery.Builder().order("_id DESC").build();

    public abstract Class<T> getEntityClass();

    public abstract T createEntity(String text, int type);

    /**
     * Records a use of text: an earlier entry for the same text is replaced by a new, newest one.
     */
    public void adjust(final String text, final int type) {
        postTaskAsync(obtainCustomTask(new CustomRunnable() {
            @Override
            public Object quickExecute(Object[] params) {
                // All work happens in execute on the cache thread.
                return null;
            }

            @Override
            public Object execute(DiskCache diskCache, Object[] params) {
                // Deleting first keeps at most one entry per text, so a repeated use moves it to
                // the front.
                syncDelete(getEntityClass(), "text = ?", text);
                syncSave(createEntity(text, type));
                List<T> entries = syncFind(getEntityClass(), newestFirst);
                if (entries.size() > MAX_COUNT) {
                    // The 40th newest id is the cut; only older ids go. Example: with 41 entries,
                    // entries[39] is kept and entries[40] is deleted.
                    long oldestKept = entries.get(MAX_COUNT - 1).getBaseObjId();
                    syncDelete(getEntityClass(), "_id < ?", String.valueOf(oldestKept));
                }
                return null;
            }
        }));
    }

    /**
     * Reads the entries, newest first, and hands them to the listener on the cache thread; without
     * a database the listener gets null at once.
     */
    public void post(final OnCacheDataLoadListener<SymbolItem> listener) {
        // Without a database the listener is called at once on the caller's thread, with null and
        // true.
        if (getDiskCache() == null) {
            listener.onDataLoaded(null, true);
            return;
        }
        CustomTask task = obtainCustomTask(new CustomRunnable() {
            @Override
            public Object quickExecute(Object[] params) {
                return null;
            }

            @Override
            public Object execute(DiskCache diskCache, Object[] params) {
                try {
                    // Copied into a SymbolItem list to match the listener's type.
                    listener.onDataLoaded(new ArrayList<SymbolItem>(syncFind(getEntityClass(), newestFirst)), false);
                } catch (RuntimeException e) {
                    // Query failures go to onError instead of escaping the cache thread.
                    listener.onError(e);
                }
                return null;
            }
        });
        postTaskAsync(task);
    }
}

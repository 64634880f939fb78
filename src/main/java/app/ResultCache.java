package app;

import android.content.Context;
import android.util.LruCache;

import java.util.List;

/**
 * Recent pinyin cloud answers by input, so a repeated input is answered without a request; the
 * least recently used of more than 100 inputs is dropped.
 */
class ResultCache {
    private static final int MAX_ENTRIES = 100;

    /**
     * Counts entries, not bytes: 100 inputs at most, whatever the size of their lists.
     */
    private final LruCache<String, CacheEntry> entries = new LruCache<String, CacheEntry>(MAX_ENTRIES);

    ResultCache(Context context) {
    }

    CacheEntry get(String input) {
        return input == null ? null : entries.get(input);
    }

    void put(String input, List<ImeEntry> results) {
        // Null input or results are ignored; a repeated input replaces its earlier answer.
        if (input != null && results != null) {
            entries.put(input, new CacheEntry(results));
        }
    }
}

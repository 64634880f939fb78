/*
 * Sets up the suggestion database. It builds a cache configuration with the database name and
 * version, registers the plan cache and the card cache, and passes the configuration and the
 * context to the framework's init.
 */
package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

public class SearchSuggestionCache extends CacheFrameWork
{
    public SearchSuggestionCache(Context context)
    {
        CacheConfiguration config = new CacheConfiguration.Builder()
                .setCacheDbName("search_suggestion.db")
                .setDbCacheVersion(10)
                .registerCache(SearchSugDataCache.class, 0)
                .registerCache(CardCacheEntry.class, 0)
                .setSaveDbCacheCount(1)
                .build();
        super.init(config,context);
    }
}

/*
 * Sets up the cache framework on a database file named ct.db at version 1 with ContactCache
 * registered, then initialises it with the given context.
 */
package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

public class ContactCacheFramework extends CacheFrameWork {

    public ContactCacheFramework(Context ctx) {
        CacheConfiguration config = new CacheConfiguration.Builder()
                .setCacheDbName("ct.db")
                .setDbCacheVersion(1)
                .registerCache(ContactCache.class, 0)
                .build();
        init(config, ctx);
    }

}

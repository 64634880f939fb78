/*
 * Configures the cache framework for the user_phrase.db database, registering the entity factory
 * and the phrase and group caches in one configuration. The constructor calls init immediately, so
 * setup happens as soon as the object is created.
 */
package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration.Builder;

public class UserPhraseDatabase extends CacheFrameWork {
    public UserPhraseDatabase(Context context) {
        init(new Builder()
                .setCacheDbName("user_phrase.db")
                .setDbCacheVersion(4)
                .registerCache(DefaultEntityFactory.class, -2)
                .registerCache(UserPhraseCache.class, 0)
                .registerCache(InnerPhraseCache.class, 0)
                .registerCache(UserGroupCache.class, 0)
                .setSaveDbCacheCount(1)
                .build(), context);
    }
}

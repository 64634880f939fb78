package app;

import android.content.Context;

import com.iflytek.inputmethod.plugin.cache.PluginCache;
import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

/**
 * The database caches of the business data (emoji and GIF history, emoji config, user phrases,
 * corrections, languages, notices, tasks, plugins...), all in one database; each data getter
 * takes its cache by class.
 */
public class DataCacheHost extends CacheFrameWork {

    public DataCacheHost(Context context) {
        // With a null context nothing is registered or initialised, and the object holds no
        // caches.
        if (context != null) {
            CacheConfiguration.Builder builder = new CacheConfiguration.Builder();
            // Every class in this list shares the one database "business_data" at version 1, each
            // registered with 0.
            builder.registerCache(ObjectDataCache.class, 0)
                    .registerCache(DataBlobCache.class, 0)
                    .registerCache(EmailCandidateCache.class, 0)
                    .registerCache(EmojiConfigCache.class, 0)
                    .registerCache(EmojiHistoryCache.class, 0)
                    .registerCache(EmojiConfigListener.class, 0)
                    .registerCache(GifHistoryCache.class, 0)
                    .registerCache(EntryCache.class, 0)
                    .registerCache(ItemCache.class, 0)
                    .registerCache(LanguageCache.class, 0)
                    .registerCache(NoticeCache.class, 0)
                    .registerCache(PersistentRecordCache.class, 0)
                    .registerCache(SignInCache.class, 0)
                    .registerCache(SpeechIntensiveResCache.class, 0)
                    .registerCache(TaskCache.class, 0)
                    .registerCache(GameNameCache.class, 0)
                    .registerCache(FontEntryStore.class, 0)
                    .registerCache(PluginCache.class, 0)
                    .registerCache(DefaultEntityFactory.class, 0)
                    .registerCache(ConfigSource.class, 0)
                    .registerCache(EmoticonCache.class, 0)
                    .registerCache(CustomEmoticonStore.class, 0)
                    .registerCache(GreetingsCache.class, 0)
                    .setCacheDbName("business_data")
                    .setDbCacheVersion(1)
                    .setSaveDbCacheCount(1);
            // The configuration is built once, here, from the list above.
            init(builder.build(), context);
        }
    }
}

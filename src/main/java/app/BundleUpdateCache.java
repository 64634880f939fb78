/*
 * Opens the bundle update database: the constructor builds a cache configuration that registers
 * BundleCache, then passes it with the context to the inherited init.
 */
package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

/**
 * 升级缓存对象
 */
public class BundleUpdateCache extends CacheFrameWork {
    /**
     * 构造函数
     * 
     * @param cxt
     *            Context
     */
    public BundleUpdateCache(Context cxt) {
        // The configuration has to be built before init runs, because init receives only the
        // finished object.
        CacheConfiguration conf = new CacheConfiguration.Builder()
                .setCacheDbName("bundle_update.db")
                .setDbCacheVersion(3)
                .registerCache(BundleCache.class, 0)
                .setSaveDbCacheCount(1).build();
        init(conf, cxt);
    }
}

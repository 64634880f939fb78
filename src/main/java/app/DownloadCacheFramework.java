/*
 * Builds a cache configuration with a database file name, schema version 3 and DownloadTaskCache
 * as its one registered cache, then passes it to the framework's init in the constructor; close
 * only delegates to the parent.
 */
package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

public class DownloadCacheFramework extends CacheFrameWork {

    public DownloadCacheFramework(Context context) {
        CacheConfiguration configuration = new CacheConfiguration.Builder()
                .setCacheDbName("donwload_task.db")
                .setDbCacheVersion(3)
                .registerCache(DownloadTaskCache.class,
                        0)
                .setSaveDbCacheCount(1).build();
        init(configuration, context);
    }

    @Override
    public void close() {
        super.close();
    }

}

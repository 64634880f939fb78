/*
 * Sets up the plugin database "plugin.db" at schema version 2 and registers PluginCache as the
 * cache stored in it.
 */
package com.iflytek.inputmethod.plugin.cache;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

/**
 * 插件数据库Cache
 */
public class PluginDataCache extends CacheFrameWork {
    // 数据库版本号
    private static final int DB_VERSION = 2;
    // 数据库名
    private static final String DB_NAME = "plugin.db";

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     */
    public PluginDataCache(Context context) {
        CacheConfiguration config = new CacheConfiguration.Builder()
                .setCacheDbName(DB_NAME)
                .setDbCacheVersion(DB_VERSION)
                .setSaveDbCacheCount(1)
                .registerCache(PluginCache.class, 0)
                .build();
        // init must run after the configuration is built, because it receives that configuration.
        init(config, context);
    }
}

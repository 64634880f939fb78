package com.iflytek.sdk.dbcache.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings of one cache database: its file name and schema version, the data caches (tables)
 * registered in it, each with its memory-cache size, and how many changes are held before they are
 * written to the database.
 */
public class CacheConfiguration {

    private final String mCacheDbName;
    private final int mDbCacheVersion;
    private final int mSaveDbCacheCount;
    private final Map<Class<?>, Integer> mCaches;

    private CacheConfiguration(Builder builder) {
        mCacheDbName = builder.mCacheDbName;
        mDbCacheVersion = builder.mDbCacheVersion;
        mSaveDbCacheCount = builder.mSaveDbCacheCount;
        // Copied, so later Builder calls do not change a built configuration. LinkedHashMap keeps
        // the registration order.
        mCaches = Collections.unmodifiableMap(new LinkedHashMap<>(builder.mCaches));
    }

    public String getCacheDbName() {
        return mCacheDbName;
    }

    public int getDbCacheVersion() {
        return mDbCacheVersion;
    }

    public int getSaveDbCacheCount() {
        return mSaveDbCacheCount;
    }

    /**
     * The registered data cache classes, in registration order, each with its memory cache size.
     */
    public Map<Class<?>, Integer> getCaches() {
        return mCaches;
    }

    public static class Builder {
        private String mCacheDbName;
        /**
         * Defaults apply when the setters are not called: schema version 1, and one change held
         * before each write.
         */
        private int mDbCacheVersion = 1;
        private int mSaveDbCacheCount = 1;
        private final Map<Class<?>, Integer> mCaches = new LinkedHashMap<>();

        public Builder registerCache(Class<?> cacheClass, int memoryCacheCount) {
            // Registering the same class again replaces its memory cache size but keeps its first
            // position in the order.
            mCaches.put(cacheClass, memoryCacheCount);
            return this;
        }

        public Builder setCacheDbName(String name) {
            mCacheDbName = name;
            return this;
        }

        public Builder setDbCacheVersion(int version) {
            mDbCacheVersion = version;
            return this;
        }

        public Builder setSaveDbCacheCount(int count) {
            mSaveDbCacheCount = count;
            return this;
        }

        public CacheConfiguration build() {
            return new CacheConfiguration(this);
        }
    }
}

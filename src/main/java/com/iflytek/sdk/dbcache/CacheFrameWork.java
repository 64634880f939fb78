package com.iflytek.sdk.dbcache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.dbcache.db.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 缓存框架：按 CacheConfiguration 打开数据库，创建登记的各 DataCache 并接上数据库与缓存线程
 */
public class CacheFrameWork {

    /**
     * Keyed by cache class; getDataCache returns the single instance built for that class.
     */
    private final Map<Class<?>, DataCache<?>> mDataCaches = new HashMap<Class<?>, DataCache<?>>();
    private DiskCache mDiskCache;
    private ExecutorService mExecutor;

    public synchronized void init(CacheConfiguration configuration, Context context) {
        // A second init is ignored while the disk cache exists. close clears it so init can run
        // again.
        if (configuration == null || context == null || mDiskCache != null) {
            return;
        }
        final String name = configuration.getCacheDbName();
        // The application context is preferred so the helper does not hold an Activity; the given
        // context is used if it is null.
        SQLiteOpenHelper helper = new CacheOpenHelper(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, name, Math.max(1, configuration.getDbCacheVersion()));
        mDiskCache = new DiskCache(helper);
        // A single thread runs cache work in submission order. Daemon threads do not keep the
        // process alive.
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "dbcache-" + name);
                thread.setDaemon(true);
                return thread;
            }
        });
        for (Map.Entry<Class<?>, Integer> entry : configuration.getCaches().entrySet()) {
            Class<?> clazz = entry.getKey();
            // Registered classes that are not DataCache subclasses are skipped.
            if (!DataCache.class.isAssignableFrom(clazz)) {
                continue;
            }
            try {
                // getDeclaredConstructor plus setAccessible also reaches a private no-argument
                // constructor.
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                DataCache<?> cache = (DataCache<?>) constructor.newInstance();
                // A null size entry becomes 0.
                cache.attach(mDiskCache, mExecutor, entry.getValue() != null ? entry.getValue() : 0);
                mDataCaches.put(clazz, cache);
            } catch (Exception e) {
                // a cache class without a no-argument constructor is skipped
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <D extends DataCache> D getDataCache(Class<D> clazz) {
        return (D) mDataCaches.get(clazz);
    }

    public synchronized void close() {
        // Caches close first, then the executor, then the database. shutdown lets queued tasks
        // finish but accepts no new ones.
        for (DataCache<?> cache : mDataCaches.values()) {
            cache.close();
        }
        mDataCaches.clear();
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
        if (mDiskCache != null) {
            mDiskCache.close();
            mDiskCache = null;
        }
    }

    /**
     * 版本变化时删掉旧表，之后按新的实体定义重建
     */
    private final class CacheOpenHelper extends SQLiteOpenHelper {

        CacheOpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change, up or down, drops every table, so all cached rows are lost.
            dropAll(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAll(db);
        }

        private void dropAll(SQLiteDatabase db) {
            List<String> tables = new ArrayList<String>();
            // SQLite's own sqlite_ tables are excluded from the drop list.
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ?",
                    new String[] {"table", "sqlite_%"});
            try {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            for (String table : tables) {
                // android_metadata is kept because Android stores the database locale there.
                if (!"android_metadata".equals(table)) {
                    // Quotes inside the name are doubled, so names with quotes or spaces still
                    // drop.
                    db.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
                }
            }
            // DiskCache is told its tables are gone; this is skipped while it is not yet assigned.
            if (mDiskCache != null) {
                mDiskCache.resetTables();
            }
        }
    }
}

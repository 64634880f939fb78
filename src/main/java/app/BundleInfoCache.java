/*
 * Keeps bundle update records in a map keyed by package name. The map is loaded lazily from a
 * disk-backed store on the first synchronized access and written back to that store whenever the
 * set changes. Each public accessor calls ensureLoaded first, so the map is never read before the
 * store has been queried. updateEntries and clear change memory and disk together, and close
 * releases the underlying update cache.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件信息缓存(内存+磁盘)
 */
public class BundleInfoCache {
    /**
     * Persistent store obtained from cacheManager; only updateEntries and clear write to it.
     */
    private BundleCache store;
    private BundleUpdateCache cacheManager;
    /**
     * Null until ensureLoaded runs; after that, the in-memory copy of the stored records keyed by
     * package name.
     */
    private Map<String, BundleUpdateInfo> entries;

    public BundleInfoCache(Context context) {
        cacheManager = new BundleUpdateCache(context);
        store = cacheManager.getDataCache(BundleCache.class);
    }

    /**
     * 获取保存的所有组件信息
     */
    public synchronized Map<String, BundleUpdateInfo> getEntries() {
        ensureLoaded();
        // The live map is returned, not a copy, so callers see and can change the cached state
        // directly.
        return entries;
    }

    /**
     * 根据保存的组件信息重置本地的组件信息
     */
    public synchronized void updateEntries(Map<String, BundleUpdateInfo> entries) {
        ensureLoaded();
        // If the cached map itself were passed in, the clear() below would empty it before putAll
        // could copy it.
        if (this.entries == entries) {
            throw new RuntimeException("same object");
        }
        // 如果完全一样，直接返回
        if (isSameEntries(this.entries, entries)) {
            return;
        }
        this.entries.clear();
        this.entries.putAll(entries);
        // 重置存储
        store.removeAll();
        store.saveItems(this.entries.values());
    }

    /**
     * The maps match when their sizes are equal and each key of map1 maps, in map2, to a non-null
     * value equal to map1's. With equal sizes this also proves map2 has no extra keys.
     */
    private static boolean isSameEntries(Map<String, BundleUpdateInfo> map1, Map<String, BundleUpdateInfo> map2) {
        if (map1 == map2) {
            return true;
        }
        if (map1 == null || map2 == null) {
            return false;
        }
        if (map1.size() != map2.size()) {
            return false;
        }
        for (Map.Entry<String, BundleUpdateInfo> entry : map1.entrySet()) {
            BundleUpdateInfo value = map2.get(entry.getKey());
            if (value == null || !value.equals(entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据包名获取组件信息
     */
    public synchronized BundleUpdateInfo getEntry(String nickName) {
        ensureLoaded();
        // A null or empty name returns null without reading the map.
        return TextUtils.isEmpty(nickName) ? null : entries.get(nickName);
    }

    /**
     * 判断所有的组件是否已经下载
     */
    public synchronized boolean isAllLocated() {
        ensureLoaded();
        // An empty cache counts as not located. Otherwise every record needs a non-empty path; one
        // record without a path makes the result false.
        if (!entries.isEmpty()) {
            for (BundleUpdateInfo value : entries.values()) {
                if (TextUtils.isEmpty(value.getPath())) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 清除所有缓存
     */
    public synchronized void clear() {
        ensureLoaded();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        // 删除内存缓存
        entries.clear();
        // 删除存储缓存
        store.removeAll();
    }

    public void close() {
        cacheManager.close();
    }

    private synchronized void ensureLoaded() {
        if (entries == null) {
            entries = new HashMap<String, BundleUpdateInfo>();
            List<BundleUpdateInfo> children = store.queryAll();
            if (children != null && !children.isEmpty()) {
                for (int i = 0; i < children.size(); i++) {
                    BundleUpdateInfo info = children.get(i);
                    // Records that share a package name overwrite each other, so the last one the
                    // store returns wins.
                    entries.put(info.getPackageName(), info);
                }
            }
        }
    }

}

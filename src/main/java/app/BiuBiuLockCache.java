/*
 * Wraps the local "biubiuLock.db" database, with the lock and category caches registered in it,
 * and keeps an in-memory map of lock records keyed by "<category>_<entry>". Lock-state reads go to
 * the map, which refreshLockMap fills from the database. saveLockItem writes to both;
 * updateLockStatus changes only the map; updateLockStatusInDb writes by parent category. Category
 * badge calls pass straight to the category cache. With a null context nothing is initialised, so
 * the database-backed calls do nothing and getCategoryList returns null.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

import java.util.HashMap;
import java.util.List;

public class BiuBiuLockCache extends CacheFrameWork {
    private BiuBiuLockDataCache lockDataCache;
    /**
     * Null until refreshLockMap finds rows or saveLockItem creates it.
     */
    private HashMap<String, BiuBiuLockItem> lockMap;
    private BiuBiuCategoryDataCache categoryDataCache;

    public BiuBiuLockCache(Context context) {
        if (context != null) {
            initCache(context);
        }
    }

    private void initCache(Context context) {
        CacheConfiguration.Builder builder = new CacheConfiguration.Builder();
        builder.registerCache(BiuBiuLockDataCache.class, 0).registerCache(BiuBiuCategoryDataCache.class, 0);
        builder.setCacheDbName("biubiuLock.db");
        builder.setDbCacheVersion(2);
        builder.setSaveDbCacheCount(1);
        init(builder.build(), context);
        lockDataCache = getDataCache(BiuBiuLockDataCache.class);
        categoryDataCache = getDataCache(BiuBiuCategoryDataCache.class);

    }

    public void refreshLockMap() {
        if (lockDataCache != null) {
            lockMap = lockDataCache.queryLockMap();
        }
    }

    public boolean isLocked(String name) {
        // True when any record exists for the name, whatever its status.
        return lockMap != null && !TextUtils.isEmpty(name) && lockMap.containsKey(name);
    }

    public void saveLockItem(BiuBiuLockItem item) {
        if (lockMap == null) {
            lockMap = new HashMap<>();
        }
        lockMap.put(item.getName(), item);
        if (lockDataCache != null) {
            lockDataCache.insertLock(item);
        }
    }

    public void updateLockStatus(String key, boolean status) {
        // Changes memory only; persisting is done by updateLockStatusInDb. Unknown keys are
        // ignored.
        if (!TextUtils.isEmpty(key) && lockMap != null && lockMap.containsKey(key)) {
            BiuBiuLockItem lockItem = lockMap.get(key);
            lockItem.setStatus(status);
        }
    }

    public void updateLockStatusInDb(String key, boolean status) {
        if (!TextUtils.isEmpty(key) && lockDataCache != null) {
            lockDataCache.updateStatusByParent(key, status);
        }
    }

    public boolean getLockStatus(String name) {
        // Reports locked (true) when no map has been loaded.
        return lockMap != null ? lockMap.get(name).isStatus() : true;
    }

    public List<BiuBiuCategoryItem> getCategoryList() {
        return categoryDataCache != null ? categoryDataCache.queryCategories() : null;
    }

    public void updateCategoryStatus(String name, boolean status) {
        if (categoryDataCache != null) {
            categoryDataCache.updateRedStatusByCategory(name, status);
        }
    }

    public void saveCategoryStatus(String categoryName, boolean status, String version) {
        if (categoryDataCache != null) {
            categoryDataCache.saveCategory(categoryName, status, version);
        }
    }

}

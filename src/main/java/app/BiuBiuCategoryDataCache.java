/*
 * Stores one badge record per category (name, red status, version) through the DataCache base,
 * keyed by the "cagetoryname" column. saveCategory works as an upsert: it looks the name up first,
 * then inserts a new row or updates the existing one. updateRedStatusByCategory only rewrites the
 * red status of rows with that name.
 */
package app;

import android.content.ContentValues;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

public class BiuBiuCategoryDataCache extends DataCache<BiuBiuCategoryItem> {
    /**
     * An empty query, reused by queryCategories so that it returns every stored row.
     */
    private ClusterQuery clusterQuery = new ClusterQuery.Builder().build();

    public void insertCategory(BiuBiuCategoryItem category) {
        if (category != null) {
            insert(category);
        }
    }

    public void updateRedStatusByCategory(String name, boolean status) {
        ContentValues values = new ContentValues();
        values.put("redstatus", status);
        syncUpdate(BiuBiuCategoryItem.class, values, "cagetoryname = ?", name);
    }

    public void saveCategory(String name, boolean status, String version) {
        // Upsert by name. When version is null the update keeps the stored version, so
        // saveCategory("A", false, null) on an existing "A" row changes only its red status.
        BiuBiuCategoryItem lockDataItem = syncFindFirst(BiuBiuCategoryItem.class, new ClusterQuery.Builder().where("cagetoryname = ?", name).build());
        if (lockDataItem == null) {
            insertCategory(new BiuBiuCategoryItem(name, status, version));
        } else {
            ContentValues values = new ContentValues();
            values.put("redstatus", status);
            if (version != null) {
                values.put("version", version);
            }
            syncUpdate(BiuBiuCategoryItem.class, values, "cagetoryname = ?", name);

        }
    }

    public List<BiuBiuCategoryItem> queryCategories() {
        return syncFind(BiuBiuCategoryItem.class, clusterQuery);
    }
}

/*
 * Typed data cache for SkinStyleItem rows; every query and write goes through the library's
 * synchronous calls.
 */
package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

public class SkinStyleCache extends DataCache<SkinStyleItem> {
    public SkinStyleCache() {
    }

    public List<SkinStyleItem> findStylesByType(int type) {
        // The type is bound as a string argument to the placeholder rather than joined into the
        // clause.
        ClusterQuery query = (new ClusterQuery.Builder()).where("type = ?", new String[]{String.valueOf(type)}).build();
        return this.syncFind(SkinStyleItem.class, query);
    }

    public void updateStyle(SkinStyleItem style) {
        if (style != null) {
            // Updates the row whose id equals the item's dbId; a null item is ignored.
            this.syncUpdate(style, "id =?", new String[]{String.valueOf(style.getDbId())});
        }

    }

    public List<SkinStyleItem> findAllStyles() {
        // A builder with no conditions, so the query is not filtered.
        ClusterQuery query = (new ClusterQuery.Builder()).build();
        return this.syncFind(SkinStyleItem.class, query);
    }

    public void saveAllStyles(List<SkinStyleItem> styles) {
        this.syncSaveAll(styles);
    }

    public void deleteAllStyles() {
        this.syncDelete(SkinStyleItem.class, (String[])null);
    }
}

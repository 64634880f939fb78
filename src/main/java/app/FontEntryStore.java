package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装字体记录的本地缓存
 */
public class FontEntryStore extends DataCache<FontEntry> {

    /**
     * A query with no conditions, so it matches every row.
     */
    private final ClusterQuery query = new ClusterQuery.Builder().build();

    /**
     * Every stored entry; an empty list when there are none.
     */
    public List<FontEntry> getAll() {
        List<FontEntry> list = syncFind(FontEntry.class, query);
        return list == null ? new ArrayList<FontEntry>() : list;
    }

    /**
     * Stores the entries, replacing stored ones with the same font id.
     */
    public boolean save(List<FontEntry> entries) {
        // Null or empty input saves nothing and returns false.
        if (entries == null || entries.isEmpty()) {
            return false;
        }
        // Stored rows with the same font ids are deleted first, so a save replaces them.
        // Duplicates within the list itself are all saved.
        remove(entries);
        return syncSaveAll(entries);
    }

    public void remove(List<FontEntry> entries) {
        if (entries == null) {
            return;
        }
        for (FontEntry entry : entries) {
            // Entries without a font id delete nothing, but save still stores them.
            if (entry != null && entry.getFontId() != null) {
                syncDelete(FontEntry.class, "font_id = ?", entry.getFontId());
            }
        }
    }
}

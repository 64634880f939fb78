package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 斗图（GIF）使用历史的本地缓存：最近使用的在前，同一内容只留最近一条
 */
public class GifHistoryCache extends DataCache<GifHistoryItem> {

    /**
     * Newest first by the time column.
     */
    private final ClusterQuery query = new ClusterQuery.Builder().order("time DESC").build();

    public List<GifHistoryItem> getItems() {
        return syncFind(GifHistoryItem.class, query);
    }

    public void saveItem(GifHistoryItem item) {
        if (item == null) {
            return;
        }
        if (item.getContent() != null) {
            // Earlier rows with the same content are removed first, keeping one per content; items
            // with null content skip this and can repeat.
            syncDelete(GifHistoryItem.class, "content = ?", item.getContent());
        }
        syncSave(item);
    }
}

package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 表情使用历史的本地缓存：最近使用的在前，同一内容只留最近一条
 */
public class EmojiHistoryCache extends DataCache<EmojiHistoryItem> {

    private final ClusterQuery query = new ClusterQuery.Builder().order("time DESC").build();

    /**
     * Nothing to prepare: the table is created with the first record.
     */
    public void init(Context context) {
    }

    public List<EmojiHistoryItem> getItems() {
        return syncFind(EmojiHistoryItem.class, query);
    }

    public void saveItem(EmojiHistoryItem item) {
        if (item == null) {
            return;
        }
        if (item.getContent() != null) {
            syncDelete(EmojiHistoryItem.class, "content = ?", item.getContent());
        }
        syncSave(item);
    }
}

package app;

import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 问候语缓存：按分类保存短信条目，按分类分页读取（最新的在前）
 */
public class GreetingsCache extends DataCache<GreetingsRecord> {

    /**
     * Null or empty input writes nothing.
     */
    public void save(List<SmsItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<GreetingsRecord> records = new ArrayList<>();
        for (SmsItem item : items) {
            records.add(new GreetingsRecord(item));
        }
        // All records are saved in one call; whether it succeeded is not checked.
        syncSaveAll(records);
    }

    /**
     * The items of one category from start on, at most count of them.
     */
    public List<SmsItem> query(String category, int start, int count) {
        // Every record of the category is loaded and then paged in memory.
        List<GreetingsRecord> records = syncFind(GreetingsRecord.class, new ClusterQuery.Builder()
                .where("category_id = ?", category).order("refresh_time DESC").build());
        List<SmsItem> items = new ArrayList<>();
        // A negative start counts as 0; a start past the end or a count of 0 or less gives an
        // empty list. With 5 records, start 3 and count 10, the last 2 are returned.
        for (int i = Math.max(start, 0); i < records.size() && items.size() < count; i++) {
            items.add(records.get(i).toSmsItem());
        }
        return items;
    }
}

package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 斗图表情发送历史的本地缓存（exp_history_table）：读出全部记录，或插入一条
 */
public class EmojiConfigListener extends DataCache<HistoryEntity> {

    /**
     * Newest first: records come back ordered by update_time, descending.
     */
    private final ClusterQuery query = new ClusterQuery.Builder().order("update_time DESC").build();

    public List<HistoryEntity> queryAll() {
        return syncFind(HistoryEntity.class, query);
    }
}

package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 游戏名称的本地缓存
 */
public class GameNameCache extends DataCache<GameNameRecord> {

    /**
     * No filter and no order, so queryAll returns every record in the order the store gives.
     */
    private final ClusterQuery query = new ClusterQuery.Builder().build();

    public List<GameNameRecord> queryAll() {
        return syncFind(GameNameRecord.class, query);
    }

    public void clear() {
        syncDelete(GameNameRecord.class);
    }

    public boolean insertAll(List<GameNameRecord> records) {
        // A null list saves nothing and reports false.
        return records != null && syncSaveAll(records);
    }
}

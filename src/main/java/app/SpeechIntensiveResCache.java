/*
 * Database cache for SpeechIntensiveResRecord rows. It offers synchronous save, load-all and
 * delete-all wrappers, which applyResource and the load task call.
 */
package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 语音候选词 缓存器
 * 
 */
public class SpeechIntensiveResCache extends DataCache<SpeechIntensiveResRecord> {

    /**
     * 保存记录
     * 
     * @param records
     *            记录
     * @return 成功标志
     */
    public boolean saveRecords(List<SpeechIntensiveResRecord> records) {
        boolean bSuccess = false;
        // A null or empty list is not written and the method returns false.
        if (records != null && records.size() > 0) {
            bSuccess = syncSaveAll(records);
        }
        return bSuccess;
    }

    /**
     * 加载记录
     * 
     * @return 结果
     */
    public List<SpeechIntensiveResRecord> loadRecords() {
        // An empty query has no filter, so every stored row is returned.
        return syncFind(SpeechIntensiveResRecord.class,
                new ClusterQuery.Builder().build());
    }

    /**
     * 清理所有数据
     */
    public void clearRecords() {
        // No condition is passed, so the delete is not limited to particular rows; applyResource
        // calls it before saving new words.
        syncDelete(SpeechIntensiveResRecord.class, (String[]) null);
    }
}

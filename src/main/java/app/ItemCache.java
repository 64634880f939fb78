/*
 * Persists plain text entries as UserCorrectionRecord rows and reads or clears all of them, using
 * only blocking framework calls.
 */
package app;

import com.iflytek.sdk.dbcache.DataCache;

import java.util.List;

public class ItemCache extends DataCache<UserCorrectionRecord> {   
    public boolean saveItem(String content) {
        UserCorrectionRecord record = new UserCorrectionRecord();
        record.setContent(content);
        // Only the content is set before saving, and the result of syncSave is returned as is.
        return syncSave(record);
    }
    
    public List<UserCorrectionRecord> findAllItems() {
        return syncFind(UserCorrectionRecord.class, new com.iflytek.sdk.dbcache.core.ClusterQuery.Builder().build());
    }

    public void clearItems() {
        syncDelete(UserCorrectionRecord.class, (String[]) null);
    }
}

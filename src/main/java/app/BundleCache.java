/*
 * Typed cache over BundleUpdateInfo rows that lets callers read all rows, delete all rows, or save
 * a batch through the inherited DataCache calls.
 */
package app;

import com.iflytek.sdk.dbcache.DataCache;

import java.util.Collection;
import java.util.List;

public class BundleCache extends DataCache<BundleUpdateInfo> {
    public List<BundleUpdateInfo> queryAll() {
        // A null selection is passed, so the query is not narrowed and returns every stored row.
        return syncFind(BundleUpdateInfo.class, null);
    }
    
    public void removeAll() {
        deleteAll(BundleUpdateInfo.class);
    }
    
    /**
     * 保存bundle升级信息
     */
    public boolean saveItems(Collection<BundleUpdateInfo> items) {
        return syncSaveAll(items);
    }
}

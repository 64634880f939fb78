/*
 * Database access for GreetingsLockEntry rows. It loads them into a map keyed by item id, inserts
 * new entries and updates the status column by item id.
 */
package app;

import android.content.ContentValues;
import android.text.TextUtils;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 描述: 锁定状态数据库缓存
 */
public class LockDataCache extends DataCache<GreetingsLockEntry> {

    private ClusterQuery query = new ClusterQuery.Builder().build();

    public LockDataCache() {
        super();
    }

    public HashMap<String, GreetingsLockEntry> findLockMap() {
        HashMap<String, GreetingsLockEntry> map = null;

        // The shared query is built once with the default builder settings and reused for every
        // load.
        List<GreetingsLockEntry> list = syncFind(GreetingsLockEntry.class, query);
        // Returns null rather than an empty map when no rows come back. If rows share an id, the
        // last one read is kept.
        if (list != null && list.size() > 0) {
            map = new HashMap<String, GreetingsLockEntry>();
            Iterator<GreetingsLockEntry> iterator = list.iterator();
            while (iterator.hasNext()) {
                GreetingsLockEntry entry = iterator.next();
                map.put(entry.getItemId(), entry);
            }
        }

        return map;
    }

    public void insertLock(GreetingsLockEntry entry) {
        // Null entries and empty ids are skipped, so such entries never reach the table.
        if (entry == null || TextUtils.isEmpty(entry.getItemId())) {
            return;
        }

        insert(entry);
    }

    public void updateStatus(String itemId, boolean status) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("status", status);
        StringBuilder builder = new StringBuilder();
        builder.append("itemId = ?");
        syncUpdate(GreetingsLockEntry.class, values, builder.toString(), itemId);
    }
}

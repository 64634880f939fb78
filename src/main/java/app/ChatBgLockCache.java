/*
 * Reads, inserts and updates background lock rows in the local database.
 */
package app;

import android.content.ContentValues;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.HashMap;
import java.util.List;

/**
 * [底图锁定状态本地缓存处理类] <br>
 */
public class ChatBgLockCache extends DataCache<ChatBgLockRecord> {

  /**
   * Built with no conditions, so syncFind returns every lock row.
   */
  private ClusterQuery query = new ClusterQuery.Builder().build();

  /**
   * 获取所有锁定信息
   *
   * @return 无记录时返回null
   */
  public HashMap<Integer, ChatBgLockRecord> getLockMap() {
    List<ChatBgLockRecord> list = syncFind(ChatBgLockRecord.class, query);

    // An empty table yields null, not an empty map; ChatBgCacheManager.loadLockMap checks for
    // this.
    if (list != null && list.size() != 0) {
      HashMap<Integer, ChatBgLockRecord> map = new HashMap<Integer, ChatBgLockRecord>();
      for (ChatBgLockRecord record : list) {
        // Keyed by background id; the column is unique, so each id maps to one record.
        map.put(record.getChatBgId(), record);
      }

      return map;
    }

    return null;
  }

  /**
   * 向本地缓存保存锁定记录
   */
  public void saveLock(ChatBgLockRecord record) {
    if (record != null) {
      insert(record);
    }
  }

  /**
   * 更新底图锁定状态
   *
   * @param status true锁状态，false开锁状态
   */
  public void updateStatus(int chatBgId, boolean status) {
    ContentValues values = new ContentValues();
    values.put("status", status);

    // Changes only the status column of the row whose chatbgid matches; with no such row nothing
    // is written.
    syncUpdate(ChatBgLockRecord.class, values, "chatbgid = ?", String.valueOf(chatBgId));
  }
}

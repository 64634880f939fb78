/*
 * Stores per-category superscript records (red dot flag and version) in the local database, adding
 * a row the first time a category is saved and updating it after that.
 */
package app;

import android.content.ContentValues;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * [角标信息的本地缓存] <br>
 */
public class ChatBgSuperscriptCache extends DataCache<ChatBgSuperscriptRecord> {
  /**
   * Unfiltered query used by findAll to return every row.
   */
  private ClusterQuery query = new ClusterQuery.Builder().build();

  /**
   * 保存角标信息到本地缓存
   */
  public void save(ChatBgSuperscriptRecord records) {
    if (records != null) {
      insert(records);
    }
  }

  /**
   * 更新红点显示
   */
  public void updateRedStatus(int categoryId, boolean status) {
    ContentValues values = new ContentValues();
    values.put("redstatus", status);

    // Updates only rows that already exist; for an unseen category nothing is written, unlike
    // saveOrUpdate.
    syncUpdate(ChatBgSuperscriptRecord.class, values, "cagetoryid = ?",
        String.valueOf(categoryId));
  }

  /**
   * 保存或更新角标信息
   *
   * @param categoryId 分类id
   * @param status 红点显示标志
   * @param version 版本，为null时不更新
   */
  public void saveOrUpdate(int categoryId, boolean status, String version) {
    // Looks up the category's row first to choose between insert and update.
    ClusterQuery quey = new ClusterQuery.Builder()
        .where("cagetoryid = ?", String.valueOf(categoryId))
        .build();
    ChatBgSuperscriptRecord record = syncFindFirst(ChatBgSuperscriptRecord.class, quey);
    if (record == null) {
      // A new row keeps the given version even when it is null.
      save(new ChatBgSuperscriptRecord(categoryId, status, version));
    } else {
      ContentValues values = new ContentValues();
      values.put("redstatus", status);
      // A null version leaves the stored one unchanged: saveOrUpdate(5, true, null) on a row with
      // version "v2" sets redstatus to true and keeps "v2".
      if (version != null) {
        values.put("version", version);
      }

      syncUpdate(ChatBgSuperscriptRecord.class, values, "cagetoryid = ?",
          String.valueOf(categoryId));
    }
  }

  /**
   * 从本地查询所有角标信息
   */
  public List<ChatBgSuperscriptRecord> findAll() {
    return syncFind(ChatBgSuperscriptRecord.class, query);
  }
}

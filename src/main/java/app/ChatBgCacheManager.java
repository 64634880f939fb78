/*
 * Keeps chat background lock records in a HashMap and mirrors them to a local database that also
 * holds per-category superscript (red dot) records. The constructor registers both caches with the
 * dbcache framework; loadLockMap then copies the stored lock rows into memory. isLocked and
 * getLockStatus read only the map, and persistLockStatus and getSuperscriptRecords read or write
 * only the database, so the two sides stay in step only if callers update both.
 */
package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

import java.util.HashMap;
import java.util.List;

/**
 * [本地缓存管理类] <br>
 */
public class ChatBgCacheManager extends CacheFrameWork {

  /**
   * In-memory view of lock records keyed by background id; filled by loadLockMap and addLock.
   */
  private HashMap<Integer, ChatBgLockRecord> lockMap = new HashMap<Integer, ChatBgLockRecord>();

  private ChatBgSuperscriptCache superscriptCache;
  private ChatBgLockCache lockCache;

  public ChatBgCacheManager(Context context) {

    // With a null context both caches stay null, so database methods do nothing and
    // getSuperscriptRecords returns null, while the lock map still works in memory.
    if (context != null) {
      initCache(context);
    }
  }

  /**
   * 初始化本地缓存
   */
  private void initCache(Context context) {
    CacheConfiguration.Builder builder = new CacheConfiguration.Builder();

    // Both record types share one database file at schema version 1; the caches must be registered
    // before init so getDataCache can return them.
    builder.registerCache(ChatBgSuperscriptCache.class, 0)
        .registerCache(ChatBgLockCache.class, 0)
        .setCacheDbName("chatbg.db")
        .setDbCacheVersion(1)
        .setSaveDbCacheCount(1);

    CacheConfiguration configuration = builder.build();
    init(configuration, context);

    superscriptCache = getDataCache(ChatBgSuperscriptCache.class);
    lockCache = getDataCache(ChatBgLockCache.class);
  }

  /**
   * 从本地缓存加载锁定信息
   */
  public void loadLockMap() {
    // Merges database rows into the map; a stored row replaces any in-memory entry with the same
    // background id.
    if (lockCache != null) {
      HashMap<Integer, ChatBgLockRecord> map = lockCache.getLockMap();
      if (map != null) {
        lockMap.putAll(map);
      }
    }
  }

  /**
   * 获取所有角标信息
   */
  public List<ChatBgSuperscriptRecord> getSuperscriptRecords() {
    if (superscriptCache != null) {
      return superscriptCache.findAll();
    }

    return null;
  }

  /**
   * 设置更新标志
   */
  public void setRedStatus(int categoryId, boolean status) {
    if (superscriptCache != null) {
      superscriptCache.updateRedStatus(categoryId, status);
    }
  }

  /**
   * 保存或更新角标状态记录
   */
  public void saveSuperscript(int categoryId, boolean status, String version) {
    if (superscriptCache != null) {
      superscriptCache.saveOrUpdate(categoryId, status, version);
    }
  }

  /**
   * 判断底图是否有锁定记录，true有
   */
  public boolean isLocked(int chatBgId) {
    if (lockMap != null && lockMap.containsKey(chatBgId)) {
      return true;
    }

    return false;
  }

  /**
   * 添加锁定记录
   */
  public void addLock(int chatBgId, int categoryId, boolean status) {
    ChatBgLockRecord record = new ChatBgLockRecord();
    record.setCategoryId(categoryId);
    record.setChatBgId(chatBgId);
    record.setStatus(status);
    // The map entry is written even when lockCache is null, so the lock is visible in memory for
    // this session only.
    lockMap.put(chatBgId, record);

    if (lockCache != null) {
      lockCache.saveLock(record);
    }
  }

  /**
   * 设置锁定信息
   */
  public void setLockStatus(int chatBgId, boolean status) {
    // Changes memory only; call persistLockStatus too so the database holds the same status.
    if (lockMap.containsKey(chatBgId)) {
      lockMap.get(chatBgId).setStatus(status);
    }
  }

  /**
   * 持久化锁定信息
   */
  public void persistLockStatus(int chatBgId, boolean status) {
    if (lockCache != null) {
      lockCache.updateStatus(chatBgId, status);
    }
  }

  /**
   * 获取锁定信息
   */
  public boolean getLockStatus(int chatBgId) {
    // Reads the in-memory record, so it reflects setLockStatus before persistLockStatus has run.
    return lockMap != null && lockMap.get(chatBgId).getStatus();
  }
}

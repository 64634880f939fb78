/*
 * Maps one row of table "chatbgsuperscript": a category id, its red dot flag and the version last
 * saved for it.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * [角标信息记录] <br>
 */
@Table(name = "chatbgsuperscript")
public class ChatBgSuperscriptRecord extends CacheSupport {

  //分类id
  @Column(name = "cagetoryid")
  private int categoryId;

  //更新红点显示标志
  @Column(name = "redstatus")
  private boolean redStatus;

  //记录底图的版本
  @Column(name = "version")
  private String version;

  public ChatBgSuperscriptRecord() {

  }

  /**
   * Used by ChatBgSuperscriptCache.saveOrUpdate when a category has no row yet.
   */
  public ChatBgSuperscriptRecord(int categoryIdP, boolean redStatusP, String versionP) {
    categoryId = categoryIdP;
    redStatus = redStatusP;
    version = versionP;
  }

  /**
   * 获取分类id
   */
  public int getCategoryId() {
    return categoryId;
  }

  /**
   * 是否更新
   */
  public boolean isRedStatus() {
    return redStatus;
  }

  /**
   * 获取底图版本信息
   */
  public String getVersion() {
    // May be null when the row was first saved without a version.
    return version;
  }
}

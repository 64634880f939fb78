/*
 * Maps one lock row of table "chatbglock": a background id, its category id and its lock status.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * [锁定信息的记录] <br>
 */
@Table(name = "chatbglock")
public class ChatBgLockRecord extends CacheSupport {
  //底图id
  @Column(name = "chatbgid", unique = true)
  private int chatBgId;

  //分类id
  @Column(name = "cagetoryid")
  private int categoryId;

  //此底图的锁定状态，true为锁定
  @Column(name = "status")
  private boolean status;

  public int getChatBgId() {
    return chatBgId;
  }

  public void setChatBgId(int chatBgId) {
    this.chatBgId = chatBgId;
  }

  public boolean getStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }
}

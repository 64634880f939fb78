/*
 * Database row for the greetingslock table that maps a unique item id to a boolean status.
 * LocalStore and LockDataCache read and write it through the cache framework's annotations.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 描述: 节日锁定
 */
@Table(name = "greetingslock", delCount = 1)
public class GreetingsLockEntry extends CacheSupport {

    @Column(name = "itemId", unique = true)
    private String itemId;

    @Column(name = "status")
    private boolean status;

    public GreetingsLockEntry() {}

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

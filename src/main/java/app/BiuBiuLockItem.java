/*
 * Row of the "biubiulock" table. It holds the entry key (category and entry names joined by "_"),
 * whether the entry is locked, and the parent category name used for bulk updates.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(delCount = 1, name = "biubiulock")
public class BiuBiuLockItem extends CacheSupport {
    @Column(unique = true, name = "name")
    private String name;
    @Column(name = "status")
    private boolean status;
    @Column(name = "parentname")
    private String parentName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}

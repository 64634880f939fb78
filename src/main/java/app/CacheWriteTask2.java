/*
 * Runnable that converts one permission to a database record and inserts it through the cache's
 * database; PermissionCache.addPermission queues it after updating the in-memory map.
 */
package app;

import com.iflytek.libpermission.Permission;
import com.iflytek.libpermission.PermissionUtil;

class CacheWriteTask2 implements Runnable {
    final Permission permission;
    final PermissionCache cache;

    CacheWriteTask2(PermissionCache cache,Permission permission) {
        this.cache = cache;
        this.permission = permission;
    }

    public void run() {
        this.cache.database.insertPermission(PermissionUtil.transferPermissionSql(permission));
    }
}

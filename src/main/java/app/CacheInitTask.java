/*
 * Runnable that loads the permission cache from its database when run.
 */
package app;

class CacheInitTask implements Runnable {
    final PermissionCache cache;

    CacheInitTask(PermissionCache cache) {
        this.cache = cache;
     }

    public void run() {
        cache.loadFromDatabase();
    }
}

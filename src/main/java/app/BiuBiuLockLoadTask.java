/*
 * Queued task that fills the lock cache's in-memory map from the database when the manager is
 * created.
 */
package app;

class BiuBiuLockLoadTask implements Runnable {
    final BiuBiuDataManager manager;

    BiuBiuLockLoadTask(BiuBiuDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.lockCache.refreshLockMap();
    }
}

/*
 * Queued task that marks as unlocked, in the database, every lock record whose parent is the given
 * category; unLockValue has already changed the in-memory state.
 */
package app;

class BiuBiuUnlockTask implements Runnable {
    final BiuBiuDataManager manager;
    final String name;

    BiuBiuUnlockTask(BiuBiuDataManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void run() {
        if (manager.lockCache != null) {
            manager.lockCache.updateLockStatusInDb(name, false);
        }
    }
}

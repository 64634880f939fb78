/*
 * Runnable that writes one item's lock status into the loader's lockStore, turning the int item id
 * into the String key the store uses.
 */
package app;

class LockStateTask implements Runnable {
    final ClassifyDataLoader loader;
    final int id;
    final boolean status;

    LockStateTask(ClassifyDataLoader loader, int id, boolean status) {
        this.loader = loader;
        this.id = id;
        this.status = status;
    }

    @Override
    public void run() {
        loader.lockStore.updateLockStatus(String.valueOf(id), status);
    }
}

/*
 * Runnable posted when a store is created; it runs the store's lazy initialization ahead of first
 * use.
 */
package app;

class InitRunner implements Runnable {
    final BundleInfoStore owner;

    InitRunner(BundleInfoStore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.ensureInitialized();
    }
}

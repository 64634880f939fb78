/*
 * Startup work queued by the repository constructor. It loads stored items and seeds them from the
 * bundled JSON asset when none exist, then notifies observers and checks online when shouldUpdate
 * allows.
 */
package app;

class InitTask3 implements Runnable {
    final SkinDiyRepository owner;

    InitTask3(SkinDiyRepository owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.loadLocalItems()) {
            owner.needsRefresh = false;
            owner.loadDefaultFromAssets();
        }
        // This notify runs in both branches, so any early list requests are answered from local
        // data before any online check.
        owner.notifyChanged();
        if (owner.shouldUpdate()) {
            owner.checkOnlineUpdate();
        }
    }
}

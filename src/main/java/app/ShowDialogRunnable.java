/*
 * When run, starts the foreground check of the checker behind the given callback.
 */
package app;

class ShowDialogRunnable implements Runnable {
    final SauCheckCallback owner;

    ShowDialogRunnable(SauCheckCallback owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.foregroundUpdater.startCheck();
    }
}

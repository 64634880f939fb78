/*
 * Worker body for LayoutSkinLoadTask: runs onBeforeLoad, then loadLayouts, then notifies state 1,
 * skipping the later steps once the task is paused.
 */
package app;

class LoadTaskRunnable implements Runnable {    final LayoutSkinLoadTask owner;
    LoadTaskRunnable(LayoutSkinLoadTask layoutSkinLoadTask) {
        this.owner = layoutSkinLoadTask;
    }    @Override // java.lang.Runnable
    public void run() {
        this.owner.onBeforeLoad();
        if (!this.owner.paused) {
            this.owner.loadLayouts();
            if (!this.owner.paused && !this.owner.paused) {
                this.owner.notifyListener(1);
            }
        }
    }
}

/*
 * Saves one style item to the repository store, off the caller's thread because saveItem queues
 * it.
 */
package app;

class ApplyItemTask implements Runnable {
    final SkinDiyRepository owner;
    final SkinStyleItem item;

    ApplyItemTask(SkinDiyRepository owner, SkinStyleItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.store.saveStyle(this.item);
    }
}

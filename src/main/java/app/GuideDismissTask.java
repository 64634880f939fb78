/*
 * Delayed runnable that marks item 31 as pressed on the owner's component factory.
 */
package app;

class GuideDismissTask implements Runnable {
    final HcrModeGuide guide;

    GuideDismissTask(HcrModeGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        this.guide.owner.componentFactory.setItemPressed(31);
    }
}

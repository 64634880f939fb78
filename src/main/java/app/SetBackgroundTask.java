/*
 * Main-thread step posted by postBackground: it paints the manager's cached background onto the
 * target, reading the cache when it runs, not when it was posted.
 */
package app;

class SetBackgroundTask implements Runnable {
    private final OneHandLayoutManager owner;
    private final DisplayContainer target;

    SetBackgroundTask(OneHandLayoutManager owner, DisplayContainer target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        target.setBackground(owner.cachedBackground);
    }
}

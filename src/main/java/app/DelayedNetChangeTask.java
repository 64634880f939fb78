/*
 * Debounced delivery step for DelayedNetChangeListener. It forwards the latest connectivity state
 * to the delegate once 3000 ms have passed since the last change, and otherwise reposts itself for
 * the time that remains.
 */
package app;

class DelayedNetChangeTask implements Runnable {
    final NetChangeMonitor.DelayedNetChangeListener owner;

    DelayedNetChangeTask(NetChangeMonitor.DelayedNetChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long duration = System.currentTimeMillis() - owner.lastChangeTime;
        if (duration >= 3000) {
            owner.delegate.onConnectivityChanged(owner.connected, owner.networkType);
        } else {
            // For example, if it runs 2400 ms after the last change, it reposts itself with a 600
            // ms delay.
            owner.handler.postDelayed(this, 3000 - duration);
        }
    }
}

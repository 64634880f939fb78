/*
 * Runnable that clears all plugin data held by the wrapper when run.
 */
package app;

class PendingActionTask implements Runnable {
    final PluginWrapper host;
    PendingActionTask(PluginWrapper host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.clearAllPluginData();
    }
}

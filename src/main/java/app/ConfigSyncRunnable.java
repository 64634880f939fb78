/*
 * Runs on the handler where ConfigChangeListener posted it, and passes the captured changed values
 * to DataProvider.handleSettingSyn.
 */
package app;

import java.util.List;

class ConfigSyncRunnable implements Runnable {
    ConfigSyncRunnable(ConfigChangeListener outer, List<String> values) {
        this.outer = outer;
        this.values = values;
    }

    @Override
    public void run() {
        outer.outer.handleSettingSyn(values);
    }

    final ConfigChangeListener outer;
    final List<String> values;
}

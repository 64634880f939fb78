/*
 * Holds an open flag so that the activator's configController.setOpen runs later, on whichever
 * thread executes this Runnable.
 */
package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class ConfigApplyRunnable implements Runnable {
    public ConfigApplyRunnable(BundleActivatorImpl outer, boolean open) {
        this.outer = outer;
        this.open = open;
    }

    @Override
    public void run() {
        outer.configController.setOpen(open);
    }

    final BundleActivatorImpl outer;
    final boolean open;
}

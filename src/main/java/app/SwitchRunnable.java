/*
 * Runnable that applies a stored on/off flag to the activator's input feedback when run, so the
 * switch can be posted for later.
 */
package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class SwitchRunnable implements Runnable{
    final BundleActivatorImpl activator;
    final boolean enable;

    public SwitchRunnable(BundleActivatorImpl activator, boolean flag) {
        this.activator = activator;
        enable = flag;
    }

    public void run() {
    	BundleActivatorImpl.getInputFeedback(activator).setEnable(enable);
    }
}

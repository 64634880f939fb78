/*
 * Runnable that registers the activator's network receiver on the app context with the given
 * filter. Any Throwable from registration is caught. When crash collection is on, it is reported
 * through CrashHelper wrapped in a RuntimeException; otherwise the failure is dropped.
 */
package app;

import android.content.IntentFilter;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

public class ReceiverRegistrar implements Runnable {
    final IntentFilter filter;
    final BundleActivatorImpl activator;

    public ReceiverRegistrar(BundleActivatorImpl bundleActivatorImpl, IntentFilter intentFilter) {
        this.activator = bundleActivatorImpl;
        this.filter = intentFilter;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            BundleActivatorImpl.getAppContext(this.activator).registerReceiver(BundleActivatorImpl.getNetworkReceiver(this.activator), this.filter);
        } catch (Throwable th) {
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.throwCatchException(new RuntimeException("register receiver failed after retry " + th.toString()));
            }
        }
    }
}

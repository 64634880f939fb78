/*
 * Listens for the main-process bundle service; once it connects, task parameters are fetched off
 * the calling thread through TaskParamsRunnable, and if the service disconnects the listener
 * unbinds itself.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.sdk.thread.AsyncExecutor;

public class IntegralTaskConnectListener implements BundleServiceListener {
    final IntegralManager manager;
    final IntegralManager.OnIntegralTaskConnect connect;

    public IntegralTaskConnectListener(IntegralManager manager, IntegralManager.OnIntegralTaskConnect connect) {
        this.manager = manager;
        this.connect = connect;
    }

    @Override
    public void onServiceConnected(String componentName, Object service, int version) {
        // Passes itself twice: once for access to the manager and callback, once as the listener
        // to unbind when done.
        AsyncExecutor.execute(new TaskParamsRunnable(this, service, this));
    }

    @Override
    public void onServiceDisconnected(String componentName, int version) {
        manager.mBundleContext.unBindService(this);
    }
}

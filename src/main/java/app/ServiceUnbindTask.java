/*
 * Removes a listener from every remote connection the context has opened. The connections stay in
 * the map for later binds.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;

class ServiceUnbindTask implements Runnable {
    final BundleContextImpl2 context;
    final BundleServiceListener listener;

    ServiceUnbindTask(BundleContextImpl2 context, BundleServiceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        for (RemoteServiceConnection connector : context.processConnections.values()) {
            connector.unsubscribe(listener);
        }
    }
}

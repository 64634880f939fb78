/*
 * Bundle service listener tied to the activator; both its connected and disconnected callbacks
 * return without doing anything.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class ServiceConnectionListener implements BundleServiceListener {
    final BundleActivatorImpl activator;

    public ServiceConnectionListener(BundleActivatorImpl impl) {
        activator = impl;
    }

    @Override
    public void onServiceDisconnected(String name, int flag) {
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag) {
    }
}

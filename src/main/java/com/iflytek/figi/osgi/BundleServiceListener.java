package com.iflytek.figi.osgi;

/**
 * Callback of {@link BundleContext#bindService}: told when the service published under the
 * bound name comes and goes. Callbacks arrive on the main thread.
 */
public interface BundleServiceListener {

    /**
     * @param name  the name (ability) the service was bound by
     * @param service the published service object
     * @param state the install result code, 0 when the service is ready
     */
    void onServiceConnected(String name, Object service, int state);

    /**
     * state carries the install result code, as in onServiceConnected.
     */
    void onServiceDisconnected(String name, int state);
}

package com.iflytek.figi.osgi;

/**
 * Entry of a bundle: the framework creates the bundle's BundleActivatorImpl and calls start when
 * the bundle starts, stop when it stops.
 */
public interface BundleActivator {

    /**
     * The context passed in is the framework's service bus; see BundleContext.
     */
    void start(BundleContext context);

    void stop(BundleContext context);
}

package com.iflytek.figi.osgi;

import android.content.Context;

/**
 * The service bus of the framework: bundles publish services by name (ability, usually the
 * interface's class name) and others bind them.
 */
public interface BundleContext {

    Context getApplicationContext();

    Context getBundleAppContext(Object service);

    void publishService(String ability, Object service);

    /**
     * Takes the service off the bus under the same ability name it was published with.
     */
    void removeService(String ability);

    /**
     * Starts the bundle that declares the ability if needed and returns the service, or null.
     */
    Object getServiceSync(String ability);

    void bindService(String ability, BundleServiceListener listener);

    /**
     * The batch groups the bound classes, so unBindService(ServiceBatch) can release them
     * together.
     */
    void bindService(ServiceBatch serviceBatch, Class... classes);

    void unBindService(ServiceBatch serviceBatch);

    void unBindService(BundleServiceListener listener);
}

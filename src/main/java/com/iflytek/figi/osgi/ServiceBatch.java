package com.iflytek.figi.osgi;

/**
 * A group of services bound together through {@link BundleContext#bindService(ServiceBatch, Class[])}.
 */
public interface ServiceBatch {
}

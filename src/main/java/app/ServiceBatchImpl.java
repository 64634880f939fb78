package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.osgi.ServiceBatch;

/**
 * A group of services bound together (BundleContextImpl2.bindService(ServiceBatch, Class...)):
 * one listener is bound to the name of each class, and unbinding the batch unbinds it.
 */
public class ServiceBatchImpl implements ServiceBatch {
    private final BundleServiceListener listener;
    /**
     * Not final: set after construction through setClasses, and null until then.
     */
    private Class[] classes;

    public ServiceBatchImpl(BundleServiceListener listener) {
        this.listener = listener;
    }

    void setClasses(Class[] classes) {
        // The array is stored as given, so later changes to it show through.
        this.classes = classes;
    }

    BundleServiceListener getListener() {
        return listener;
    }
}

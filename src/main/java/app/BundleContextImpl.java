package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.osgi.ServiceBatch;

/**
 * A context handed out by the framework: the system context (over the process's BundleContextImpl2)
 * and each bundle's own context (over the host context, knowing its bundle). Every call goes to
 * the process's service bus.
 */
public class BundleContextImpl implements BundleContext {

    private final BundleContext host;
    private final Context context;
    private final BundleInfo info;

    public BundleContextImpl(BundleContextImpl2 serviceBus) {
        // The system context: no bundle info, and the bus itself as host.
        this(serviceBus.getApplicationContext(), null, serviceBus);
    }

    /**
     * Bundle contexts pass the host context; info tells which bundle the context belongs to.
     */
    public BundleContextImpl(Context context, BundleInfo info, BundleContext hostContext) {
        this.context = context;
        this.info = info;
        this.host = hostContext;
    }

    /**
     * The bundle this context belongs to; null for the system context.
     */
    public BundleInfo getBundleInfo() {
        return info;
    }

    @Override
    public Context getApplicationContext() {
        // Comes from the host, not from the context field, even for a bundle's own context.
        return host.getApplicationContext();
    }

    @Override
    public Context getBundleAppContext(Object service) {
        return host.getBundleAppContext(service);
    }

    @Override
    public void publishService(String ability, Object service) {
        // Services published here go to the process's service bus, where every bundle context
        // looks them up.
        host.publishService(ability, service);
    }

    @Override
    public void removeService(String ability) {
        host.removeService(ability);
    }

    @Override
    public Object getServiceSync(String ability) {
        return host.getServiceSync(ability);
    }

    @Override
    public void bindService(String ability, BundleServiceListener listener) {
        host.bindService(ability, listener);
    }

    @Override
    public void bindService(ServiceBatch serviceBatch, Class... classes) {
        host.bindService(serviceBatch, classes);
    }

    @Override
    public void unBindService(ServiceBatch serviceBatch) {
        host.unBindService(serviceBatch);
    }

    @Override
    public void unBindService(BundleServiceListener listener) {
        host.unBindService(listener);
    }
}

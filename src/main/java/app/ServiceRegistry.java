/*
 * Holds two registries. The first is a static, reference-counted table of services keyed by
 * numeric id and created lazily through ServiceFactory. The second is a synchronized map of
 * published objects keyed by ability name, kept on a single shared instance. register creates or
 * reuses a service, counts the reference and runs its one-time init with the application context,
 * while release decrements the count.
 */
package app;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.common.util.log.Logging;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用全局单例体注册
 */

public final class ServiceRegistry {

    private static SparseArray<InitializableService> services = new SparseArray<InitializableService>();

    public static AppService register(Context context, int serviceName) {
        Context appContext = context.getApplicationContext();
        InitializableService service = null;
        service = services.get(serviceName);
        // The first register for an id creates the service and stores it; a null factory result is
        // stored too, so the next call asks the factory again.
        if (service == null) {
            if (Logging.isDebugLogging()) {
                Logging.i("AppComm", "register appContext: " + appContext + "  serviceName:: " + serviceName
                        + " context is " + context);
            }
            service = (InitializableService) ServiceFactory.createService(appContext, serviceName);
            services.put(serviceName, service);
        }

        if (service != null) {
            // Every register adds a reference, and initOnce skips onInit once its flag is set; it
            // receives the application context, not the caller's.
            service.addRef();
            service.initOnce(appContext);
        }

        return service;
    }

    private static void unregister(Context appContext, int serviceName, boolean forceRelease) {
        appContext = appContext.getApplicationContext();
        if (Logging.isDebugLogging()) {
            Logging.i("AppComm", "unregister appContext: " + appContext + "  serviceName:: " + serviceName);
        }

        InitializableService service = null;
        service = services.get(serviceName);
        if (service != null) {
            // releaseRef decrements the count, and the service stays cached in the table whether
            // or not the count reaches zero.
            if (!service.releaseRef()) {
                if (forceRelease) {

                }
            }
        }
    }


    public static void release(Context appContext, int serviceName) {
        unregister(appContext, serviceName, false);
    }

    private static final ServiceRegistry instance = new ServiceRegistry();

    /**
     * The services published on the bundle service bus (BundleContextImpl2), by ability.
     */
    private final Map<String, Object> published = new HashMap<String, Object>();

    public static ServiceRegistry getInstance() {
        return instance;
    }

    public synchronized void publish(String ability, Object service) {
        published.put(ability, service);
    }

    public synchronized void remove(String ability) {
        published.remove(ability);
    }

    public synchronized Object get(String ability) {
        return published.get(ability);
    }

    /**
     * The bus belongs to one process: a new framework runtime starts with nothing published.
     */
    public synchronized void clear() {
        published.clear();
    }
}

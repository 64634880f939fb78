/*
 * Caches one instance per service number in a static SparseArray and counts its holders.
 * acquireService builds the instance through BundleHelper on first use, adds a holder, and starts
 * it; start runs onStart only once until the service is stopped. unregisterIfUnused takes a holder
 * off and, at zero, stops and drops the instance, so the next acquire builds a new one.
 * unregisterIfIdle stops and drops without counting down, if no holders remain or when forced.
 */
package app;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.common.util.log.Logging;

/**
 * 服务定位器，按服务编号缓存服务实例并维护其引用计数
 */
public final class ServiceLocator {

    /**
     * Keyed by service number; an entry stays until unregisterIfUnused or unregisterIfIdle stops
     * and removes it.
     */
    private static SparseArray<AppModelBase> services = new SparseArray<AppModelBase>();

    /**
     * 请服务占位，标识此时用户需要使用此服务， 该服务不应被释放
     */
    public static RefCountedService acquireService(Context appContext, int serviceName) {
        // The cache and onStart get the application context rather than the caller's own context.
        appContext = appContext.getApplicationContext();
        ServiceIdUtils.getServiceType(serviceName);
        AppModelBase service = services.get(serviceName);
        if (service == null) {
            if (Logging.isDebugLogging()) {
                Logging.i("AppComm", "register appContext: " + appContext + "  serviceName:: " + serviceName);
            }
            service = (AppModelBase) BundleHelper.createService(appContext, serviceName);
            services.put(serviceName, service);
        }
        service.acquire();
        // start is called on every acquire, but the started flag makes onStart run only for the
        // first holder.
        service.start(appContext);
        return service;
    }

    private static void unregisterServiceInternal(Context appContext, int serviceName, boolean force) {
        appContext = appContext.getApplicationContext();
        ServiceIdUtils.getServiceType(serviceName);
        if (Logging.isDebugLogging()) {
            Logging.i("AppComm", "unregister appContext: " + appContext + "  serviceName:: " + serviceName);
        }
        AppModelBase service = services.get(serviceName);
        // Only the count drops; even at zero or with force nothing is stopped or removed, so
        // unregisterIfIdle is needed to drop the instance.
        if(service != null) {
            // 仅减少引用计数，服务不在此处移除
            if (service.releaseAndCheckZero() || force) {
            }
        }
    }

    /**
     * 释放服务，此时App不再使用此服务，引用计数将减少
     */
    public static void unregisterService(Context appContext, int serviceName) {
        unregisterServiceInternal(appContext, serviceName, false); 
    }
    
    /**
     * 释放服务，如果该服务不再被引用，此时App将销毁此服务 
     */
    public static void unregisterIfUnused(Context appContext, int serviceName) {
        appContext = appContext.getApplicationContext();
        if (Logging.isDebugLogging()) {
            Logging.i("AppComm", "unregister appContext: " + appContext + "  serviceName:: " + serviceName);
        }
        AppModelBase service = services.get(serviceName);
        if (service != null) {
            // At zero, stop calls release and then onStop and clears the started flag; the entry
            // is removed afterwards.
            if (service.releaseAndCheckZero()) {
                service.stop();
                services.remove(serviceName);
            }
        }
    }

    public static void unregisterIfIdle(Context appContext, int serviceName, boolean force) {
        if (services != null) {
            AppModelBase service = services.get(serviceName);
            // With force, the service stops even while holders remain. They keep a stopped
            // instance that is no longer in the map, and the next acquire builds a new one.
            if (service != null && (service.isUnused() || force)) {
                service.stop();
                services.remove(serviceName);
            }
        }
    }

}

package com.iflytek.figi.servicebus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import app.Framework;
import app.ServiceWrapper;

import com.iflytek.figi.osgi.BundleContext;

/**
 * The service a process offers to the others (FlyApp maps one to each process name): binding it
 * gives an IServiceCall whose call("getService", name) returns the binder of the service published
 * under that name on this process's service bus (the binder inside a published ServiceWrapper),
 * starting the bundle that declares it if needed; null for a name no bundle of this process has.
 */
public class BaseBinderService extends Service {

    /**
     * The one binder every client gets. Only "getService" is understood; any other method name
     * gets null rather than an error.
     */
    private final IServiceCall.Stub binder = new IServiceCall.Stub() {
        @Override
        public IBinder call(String method, String arg) {
            if ("getService".equals(method)) {
                return getServiceBinder(arg);
            }
            return null;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Unwraps in order: a ServiceWrapper gives its inner binder, a binder is returned as is, an
     * AIDL interface gives its binder. Anything else has no binder to hand across processes, so
     * the result is null.
     */
    IBinder getServiceBinder(String name) {
        BundleContext context = Framework.getBundleContext();
        Object service;
        try {
            // Without a bundle context there is nothing to look up, so the answer is null.
            service = context != null ? context.getServiceSync(name) : null;
        } catch (RuntimeException e) {
            // no bundle declares the name, or it is another process's: this hub has no binder for it
            return null;
        }
        if (service instanceof ServiceWrapper) {
            return ((ServiceWrapper) service).getBinder();
        }
        if (service instanceof IBinder) {
            return (IBinder) service;
        }
        if (service instanceof IInterface) {
            return ((IInterface) service).asBinder();
        }
        return null;
    }
}

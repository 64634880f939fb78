package com.iflytek.figi.servicebus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import app.Framework;

import com.iflytek.figi.osgi.BundleContext;

/**
 * The service a process offers to the others (FlyApp maps one to each process name): binding it
 * gives an IServiceCall whose call("getService", name) returns the binder of the service published
 * under that name on this process's service bus, starting the bundle that declares it if needed.
 */
public class BaseBinderService extends Service {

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

    IBinder getServiceBinder(String name) {
        BundleContext context = Framework.getBundleContext();
        Object service = context != null ? context.getServiceSync(name) : null;
        if (service instanceof IBinder) {
            return (IBinder) service;
        }
        if (service instanceof IInterface) {
            return ((IInterface) service).asBinder();
        }
        return null;
    }
}

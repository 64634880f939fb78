/*
 * Task run by TaskDispatcher after a remote service connects. It stores the new IServiceCall and
 * gives every cached wrapper a fresh binder. It fetches wrappers for subscribed services not yet
 * cached, then asks the main-thread handler to broadcast the connection.
 */
package app;

import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.figi.servicebus.IServiceCall;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 远程服务的连接就绪通知Task
 */
class ServiceConnectedTask2 implements Runnable {

    final RemoteServiceConnection owner;
    final IBinder binder;

    ServiceConnectedTask2(RemoteServiceConnection owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public void run() {
        // Set before anything else so the getService calls below and getServiceWrapper use the new
        // connection.
        owner.serviceCall = IServiceCall.Stub.asInterface(binder);
        owner.cancelPendingDeliveries();
        Map<String, ServiceWrapper> wrappers;
        synchronized (owner) {
            // Copied under the owner's lock, so the slow remote calls below run without holding
            // it.
            wrappers = new HashMap<>(owner.serviceCache);
        }
        IServiceCall serviceCall = owner.serviceCall;
        if (serviceCall != null) {
            for (Map.Entry<String, ServiceWrapper> entry : wrappers.entrySet()) {
                try {
                    // A null binder from the remote side is passed on to the wrapper as is; a
                    // RemoteException skips only that wrapper.
                    IBinder binder = serviceCall.call("getService", entry.getKey());
                    // destroy first, and then change binder
                    entry.getValue().performDestroy();
                    entry.getValue().performBinderChange(binder);
                } catch (RemoteException e) {
                    // Ignore
                }
            }
        }
        Set<String> subscribedServiceNames;
        synchronized (owner) {
            // The key set of a copy, so later subscription changes do not affect this loop.
            subscribedServiceNames = new HashMap<>(owner.listenersByBundle).keySet();
        }
        for (String name : subscribedServiceNames) {
            // Called for its side effect: it caches wrappers for newly subscribed services before
            // the broadcast reads them.
            owner.getServiceWrapper(name);
        }
        // This runs after the wrappers are refreshed, so deliverConnected finds them cached.
        owner.handler.sendEmptyMessage(ConnectionHandler.MSG_TYPE_DELIVER_CONNECTED);
    }
}

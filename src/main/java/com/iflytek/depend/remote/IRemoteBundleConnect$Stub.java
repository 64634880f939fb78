/*
 * Server-side Binder base for a connection that loads something by name and reports back through a
 * listener. Like the listener stub, it registers its descriptor, resolves binders to a local
 * object or a RemoteBundleConnectProxy, and unpacks incoming calls in onTransact. Each load call
 * carries a string and a listener binder.
 */
package com.iflytek.depend.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteBundleConnectProxy;

public abstract class IRemoteBundleConnect$Stub extends Binder implements IRemoteBundleConnect {
    private static final String DESCRIPTOR = "com.iflytek.depend.remote.IRemoteBundleConnect";
    static final int TRANSACTION_load = 1;

    public IRemoteBundleConnect$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IRemoteBundleConnect asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
        if ((localInterface != null) && ((localInterface instanceof IRemoteBundleConnect))) {
            return (IRemoteBundleConnect)localInterface;
        }
        return new RemoteBundleConnectProxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_load:
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a raw binder and is converted through
                // IBundleListener$Stub.asInterface, so a null binder gives a null listener and a
                // remote one becomes a proxy.
                load(data.readString(), IBundleListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
        }
        // Codes other than load and the interface query go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}

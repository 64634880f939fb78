/*
 * Server-side Binder base for a bundle-load callback. The constructor registers the object under
 * its descriptor so that lookups in the same process find it directly. asInterface returns either
 * that local object or a BundleListenerProxy wrapping a remote binder. onTransact unpacks incoming
 * calls and passes them to the subclass's onBundleLoad.
 */
package com.iflytek.depend.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.BundleListenerProxy;

public abstract class IBundleListener$Stub extends Binder implements IBundleListener {
    private static final String DESCRIPTOR = "com.iflytek.depend.remote.IBundleListener";
    static final int TRANSACTION_onBundleLoad = 1;

    public IBundleListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IBundleListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
        // When the binder lives in this process the object is returned as is, so calls go straight
        // to it; otherwise the proxy carries calls across the binder.
        if ((localInterface != null) && ((localInterface instanceof IBundleListener))) {
            return (IBundleListener)localInterface;
        }
        return new BundleListenerProxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onBundleLoad:
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the order the caller wrote them: two strings, then an int,
                // where any nonzero value becomes true.
                onBundleLoad(data.readString(), data.readString(), data.readInt() != 0);
                reply.writeNoException();
                return true;
        }
    }

}

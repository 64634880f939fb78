/*
 * Dispatches the single getClientConfig Binder call to the abstract method and sends its boolean
 * result back to the caller. asInterface returns the local object when one implementing
 * IGrayConfigBinder is registered under the descriptor, and otherwise wraps the binder in
 * GrayConfigBinderProxy.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.GrayConfigBinderProxy;

import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IGetConfigCallBack$Stub;

public abstract class IGrayConfigBinder$Stub extends Binder implements IGrayConfigBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder";
    static final int TRANSACTION_getClientConfig = 1;

    public static IGrayConfigBinder asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IGrayConfigBinder)) ? new GrayConfigBinderProxy(iBinder) : (IGrayConfigBinder) queryLocalInterface;
    }

    public IGrayConfigBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        boolean clientConfig;
        switch (code) {
            case TRANSACTION_getClientConfig:
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read left to right: the callback as a strong binder converted by
                // its stub, then a string, then an int where nonzero means true.
                clientConfig = getClientConfig(IGetConfigCallBack$Stub.asInterface(data.readStrongBinder()), data.readString(), data.readInt() != 0);
                reply.writeNoException();
                // The boolean result is written as 1 or 0 after the header, so the reader must
                // consume the header before this int.
                reply.writeInt(clientConfig ? 1 : 0);
                onTransact = true;
                break;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                onTransact = true;
                break;
            default:
                onTransact = super.onTransact(code, data, reply, flags);
                break;
        }
        return onTransact;
    }
}

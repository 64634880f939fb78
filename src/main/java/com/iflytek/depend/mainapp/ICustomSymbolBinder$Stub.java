package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.CustomSymbolBinderProxy;

/**
 * Service side of ICustomSymbolBinder: turns incoming calls into calls of the implementation.
 */
public abstract class ICustomSymbolBinder$Stub extends Binder implements ICustomSymbolBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.ICustomSymbolBinder";

    public ICustomSymbolBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder from this process gives its own object, so calls skip
     * marshalling. Any other binder gets a new proxy on every call.
     */
    public static ICustomSymbolBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ICustomSymbolBinder) {
            return (ICustomSymbolBinder) local;
        }
        return new CustomSymbolBinderProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers descriptor queries without the interface token check the other codes need.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            // The three strings must be read in the order the proxy writes them: symbol data,
            // upload url, phone number.
            case 1: {
                // Throws SecurityException when the caller's interface token is not DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                saveCustomSymbolData(arg0, arg1, arg2);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                recoverCustomSymbolData();
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

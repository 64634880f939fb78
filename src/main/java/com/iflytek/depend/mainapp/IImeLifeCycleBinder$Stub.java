package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ImeLifeCycleBinderProxy;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;
import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener$Stub;

/**
 * Service side of IImeLifeCycleBinder: turns incoming calls into calls of the implementation.
 */
public abstract class IImeLifeCycleBinder$Stub extends Binder implements IImeLifeCycleBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IImeLifeCycleBinder";

    public IImeLifeCycleBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null; a binder from this process is used directly; any other gets a new
     * proxy on every call.
     */
    public static IImeLifeCycleBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IImeLifeCycleBinder) {
            return (IImeLifeCycleBinder) local;
        }
        return new ImeLifeCycleBinderProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers descriptor queries without the token check that codes 1 and 2 need.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            // Code 1 registers and code 2 unregisters; each reads one listener binder after the
            // interface token.
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                IImeLifeCycleListener arg0 = IImeLifeCycleListener$Stub.asInterface(data.readStrongBinder());
                regesterImeLifeCycleCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                IImeLifeCycleListener arg0 = IImeLifeCycleListener$Stub.asInterface(data.readStrongBinder());
                unregesterImeLifeCycleCallback(arg0);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AppImeBinderProxy;

import com.iflytek.depend.mainapp.IImeLifeCycleBinder;

/**
 * Service side of IAppImeBinder: turns incoming calls into calls of the implementation.
 */
public abstract class IAppImeBinder$Stub extends Binder implements IAppImeBinder {
    /**
     * Every call is checked against this token by enforceInterface, and INTERFACE_TRANSACTION
     * returns it; it must match the caller side.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IAppImeBinder";

    public IAppImeBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IAppImeBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IAppImeBinder) {
            return (IAppImeBinder) local;
        }
        // Same-process callers get the object itself, so for them the calls below are direct
        // calls, not transactions.
        return new AppImeBinderProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                IImeLifeCycleBinder result = getImeLifeCycleBinder();
                reply.writeNoException();
                // A null binder is written when there is no life-cycle binder, and the caller then
                // gets null from asInterface.
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                // The text may be null; it is passed on as read.
                String arg0 = data.readString();
                commitText(arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                switchToSpeech();
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                hideSoftWindow();
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                // panelType is passed through as a plain int and is not checked here.
                int arg0 = data.readInt();
                switchAppointPanel(arg0);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

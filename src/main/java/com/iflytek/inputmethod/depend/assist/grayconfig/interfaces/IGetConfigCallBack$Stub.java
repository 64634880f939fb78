package com.iflytek.inputmethod.depend.assist.grayconfig.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IGetConfigCallBack; asInterface gives the local object in the same process,
 * otherwise a Proxy that sends each call under the same transaction code.
 */
public abstract class IGetConfigCallBack$Stub extends Binder implements IGetConfigCallBack {
    /**
     * Both sides must use exactly this string. Otherwise enforceInterface rejects the call with a
     * SecurityException.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IGetConfigCallBack";
    /**
     * These codes are part of the wire contract. Renumbering them breaks any peer built against
     * the old numbers.
     */
    static final int TRANSACTION_onRequestStart = 1;
    static final int TRANSACTION_onRequestFinish = 2;

    public IGetConfigCallBack$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IGetConfigCallBack asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // In the same process the binder is this Stub itself. Its methods are then called
        // directly, without parceling.
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IGetConfigCallBack) {
            return (IGetConfigCallBack) iin;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // The framework sends this to ask a binder which interface it implements.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onRequestStart:
                data.enforceInterface(DESCRIPTOR);
                onRequestStart();
                // Writes the status header that Proxy.call reads back with readException.
                reply.writeNoException();
                return true;
            case TRANSACTION_onRequestFinish:
                data.enforceInterface(DESCRIPTOR);
                onRequestFinish();
                reply.writeNoException();
                return true;
            default:
                // Binder handles its own framework codes and answers false for any others.
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IGetConfigCallBack {
        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public void onRequestStart() throws RemoteException {
            call(TRANSACTION_onRequestStart);
        }

        @Override
        public void onRequestFinish() throws RemoteException {
            call(TRANSACTION_onRequestFinish);
        }

        private void call(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags 0 make the call synchronous, so the caller waits until the receiver's
                // method has returned.
                mRemote.transact(code, data, reply, 0);
                // Rethrows in this process any exception the receiving side wrote into the reply.
                reply.readException();
            } finally {
                // Recycled in finally so the pooled Parcels are returned even when transact
                // throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}

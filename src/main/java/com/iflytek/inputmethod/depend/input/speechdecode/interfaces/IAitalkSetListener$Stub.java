package com.iflytek.inputmethod.depend.input.speechdecode.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder receiving side of IAitalkSetListener: onTransact maps each transaction code to a call.
 */
public abstract class IAitalkSetListener$Stub extends Binder implements IAitalkSetListener {

    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener";

    static final int TRANSACTION_onAitalkInit = 1;
    static final int TRANSACTION_onAitalkDestroy = 2;
    static final int TRANSACTION_onAitalkAddLexicon = 3;

    public IAitalkSetListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object in the same process, otherwise a proxy.
     */
    public static IAitalkSetListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IAitalkSetListener) {
            return (IAitalkSetListener) iin;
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
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case TRANSACTION_onAitalkInit: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            onAitalkInit(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_onAitalkDestroy: {
            data.enforceInterface(DESCRIPTOR);
            onAitalkDestroy();
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_onAitalkAddLexicon: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            onAitalkAddLexicon(arg0);
            reply.writeNoException();
            return true;
        }
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IAitalkSetListener {

        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public void onAitalkInit(int errorCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener");
                _data.writeInt(errorCode);
                mRemote.transact(TRANSACTION_onAitalkInit, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void onAitalkDestroy() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener");
                mRemote.transact(TRANSACTION_onAitalkDestroy, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void onAitalkAddLexicon(int errorCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener");
                _data.writeInt(errorCode);
                mRemote.transact(TRANSACTION_onAitalkAddLexicon, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}

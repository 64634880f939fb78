package com.iflytek.inputmethod.depend.input.skin.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder receiving side of ISkinOperationListener: onTransact maps each transaction code to a call.
 */
public abstract class ISkinOperationListener$Stub extends Binder implements ISkinOperationListener {

    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener";

    static final int TRANSACTION_onSkinInstalled = 1;
    static final int TRANSACTION_onSkinUnistalled = 2;
    static final int TRANSACTION_onSkinEnabled = 3;
    static final int TRANSACTION_onLayoutEnabled = 4;

    public ISkinOperationListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object in the same process, otherwise a proxy.
     */
    public static ISkinOperationListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof ISkinOperationListener) {
            return (ISkinOperationListener) iin;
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
        case TRANSACTION_onSkinInstalled: {
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            int arg1 = data.readInt();
            String arg2 = data.readString();
            onSkinInstalled(arg0, arg1, arg2);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_onSkinUnistalled: {
            data.enforceInterface(DESCRIPTOR);
            boolean arg0 = data.readInt() != 0;
            onSkinUnistalled(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_onSkinEnabled: {
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            boolean arg1 = data.readInt() != 0;
            onSkinEnabled(arg0, arg1);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_onLayoutEnabled: {
            data.enforceInterface(DESCRIPTOR);
            boolean arg0 = data.readInt() != 0;
            int arg1 = data.readInt();
            onLayoutEnabled(arg0, arg1);
            reply.writeNoException();
            return true;
        }
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements ISkinOperationListener {

        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public void onSkinInstalled(String skinId, int result, String path) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener");
                _data.writeString(skinId);
                _data.writeInt(result);
                _data.writeString(path);
                mRemote.transact(TRANSACTION_onSkinInstalled, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void onSkinUnistalled(boolean success) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener");
                _data.writeInt(success ? 1 : 0);
                mRemote.transact(TRANSACTION_onSkinUnistalled, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void onSkinEnabled(String skinId, boolean success) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener");
                _data.writeString(skinId);
                _data.writeInt(success ? 1 : 0);
                mRemote.transact(TRANSACTION_onSkinEnabled, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void onLayoutEnabled(boolean success, int layoutId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener");
                _data.writeInt(success ? 1 : 0);
                _data.writeInt(layoutId);
                mRemote.transact(TRANSACTION_onLayoutEnabled, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}

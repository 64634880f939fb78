package com.iflytek.inputmethod.depend.input.emoticon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder receiving side of IRemoteEmoticon: onTransact maps each transaction code to a call.
 */
public abstract class IRemoteEmoticon$Stub extends Binder implements IRemoteEmoticon {

    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon";

    static final int TRANSACTION_get = 1;
    static final int TRANSACTION_importEmoticon = 2;
    static final int TRANSACTION_exportEmoticon = 3;

    public IRemoteEmoticon$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object in the same process, otherwise a proxy.
     */
    public static IRemoteEmoticon asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IRemoteEmoticon) {
            return (IRemoteEmoticon) iin;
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
        case TRANSACTION_get: {
            data.enforceInterface(DESCRIPTOR);
            IRemoteEmoticonListener arg0 = IRemoteEmoticonListener$Stub.asInterface(data.readStrongBinder());
            get(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_importEmoticon: {
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            int arg1 = data.readInt();
            boolean arg2 = data.readInt() != 0;
            IRemoteEmoticonListener arg3 = IRemoteEmoticonListener$Stub.asInterface(data.readStrongBinder());
            importEmoticon(arg0, arg1, arg2, arg3);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_exportEmoticon: {
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            int arg1 = data.readInt();
            IRemoteEmoticonListener arg2 = IRemoteEmoticonListener$Stub.asInterface(data.readStrongBinder());
            exportEmoticon(arg0, arg1, arg2);
            reply.writeNoException();
            return true;
        }
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IRemoteEmoticon {

        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public void get(IRemoteEmoticonListener listener) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon");
                _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                mRemote.transact(TRANSACTION_get, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void importEmoticon(String path, int type, boolean cover, IRemoteEmoticonListener listener) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon");
                _data.writeString(path);
                _data.writeInt(type);
                _data.writeInt(cover ? 1 : 0);
                _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                mRemote.transact(TRANSACTION_importEmoticon, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void exportEmoticon(String path, int type, IRemoteEmoticonListener listener) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon");
                _data.writeString(path);
                _data.writeInt(type);
                _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                mRemote.transact(TRANSACTION_exportEmoticon, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}

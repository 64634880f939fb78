package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder receiving side of IRemoteUserGroupItem: onTransact maps each transaction code to a call.
 */
public abstract class IRemoteUserGroupItem$Stub extends Binder implements IRemoteUserGroupItem {

    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem";

    static final int TRANSACTION_getStatus = 1;
    static final int TRANSACTION_setStatus = 2;
    static final int TRANSACTION_setTime = 3;
    static final int TRANSACTION_getTime = 4;
    static final int TRANSACTION_size = 5;
    static final int TRANSACTION_get = 6;
    static final int TRANSACTION_getContent = 7;
    static final int TRANSACTION_isEmpty = 8;
    static final int TRANSACTION_update = 9;
    static final int TRANSACTION_add = 10;
    static final int TRANSACTION_delete = 11;
    static final int TRANSACTION_setTop = 12;

    public IRemoteUserGroupItem$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object in the same process, otherwise a proxy.
     */
    public static IRemoteUserGroupItem asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IRemoteUserGroupItem) {
            return (IRemoteUserGroupItem) iin;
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
        case TRANSACTION_getStatus: {
            data.enforceInterface(DESCRIPTOR);
            int result = getStatus();
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }
        case TRANSACTION_setStatus: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            setStatus(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_setTime: {
            data.enforceInterface(DESCRIPTOR);
            long arg0 = data.readLong();
            setTime(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_getTime: {
            data.enforceInterface(DESCRIPTOR);
            long result = getTime();
            reply.writeNoException();
            reply.writeLong(result);
            return true;
        }
        case TRANSACTION_size: {
            data.enforceInterface(DESCRIPTOR);
            int result = size();
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }
        case TRANSACTION_get: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            IRemoteNewUserPhraseData result = get(arg0);
            reply.writeNoException();
            reply.writeStrongBinder(result != null ? result.asBinder() : null);
            return true;
        }
        case TRANSACTION_getContent: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            String result = getContent(arg0);
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }
        case TRANSACTION_isEmpty: {
            data.enforceInterface(DESCRIPTOR);
            boolean result = isEmpty();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
        case TRANSACTION_update: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            String arg1 = data.readString();
            update(arg0, arg1);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_add: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            String arg1 = data.readString();
            add(arg0, arg1);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_delete: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            delete(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_setTop: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            setTop(arg0);
            reply.writeNoException();
            return true;
        }
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IRemoteUserGroupItem {

        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public int getStatus() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                mRemote.transact(TRANSACTION_getStatus, _data, _reply, 0);
                _reply.readException();
                result = _reply.readInt();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public void setStatus(int status) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeInt(status);
                mRemote.transact(TRANSACTION_setStatus, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void setTime(long time) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeLong(time);
                mRemote.transact(TRANSACTION_setTime, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public long getTime() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            long result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                mRemote.transact(TRANSACTION_getTime, _data, _reply, 0);
                _reply.readException();
                result = _reply.readLong();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public int size() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                mRemote.transact(TRANSACTION_size, _data, _reply, 0);
                _reply.readException();
                result = _reply.readInt();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public IRemoteNewUserPhraseData get(int location) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            IRemoteNewUserPhraseData result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeInt(location);
                mRemote.transact(TRANSACTION_get, _data, _reply, 0);
                _reply.readException();
                result = IRemoteNewUserPhraseData$Stub.asInterface(_reply.readStrongBinder());
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public String getContent(int location) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeInt(location);
                mRemote.transact(TRANSACTION_getContent, _data, _reply, 0);
                _reply.readException();
                result = _reply.readString();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public boolean isEmpty() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                mRemote.transact(TRANSACTION_isEmpty, _data, _reply, 0);
                _reply.readException();
                result = _reply.readInt() != 0;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public void update(int location, String content) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeInt(location);
                _data.writeString(content);
                mRemote.transact(TRANSACTION_update, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void add(int wordType, String content) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeInt(wordType);
                _data.writeString(content);
                mRemote.transact(TRANSACTION_add, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void delete(int location) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeInt(location);
                mRemote.transact(TRANSACTION_delete, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void setTop(int location) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem");
                _data.writeInt(location);
                mRemote.transact(TRANSACTION_setTop, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}

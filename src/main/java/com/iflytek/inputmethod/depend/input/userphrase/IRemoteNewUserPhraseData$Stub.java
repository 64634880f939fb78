package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder receiving side of IRemoteNewUserPhraseData: onTransact maps each transaction code to a call.
 */
public abstract class IRemoteNewUserPhraseData$Stub extends Binder implements IRemoteNewUserPhraseData {

    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData";

    static final int TRANSACTION_getStatus = 1;
    static final int TRANSACTION_setStatus = 2;
    static final int TRANSACTION_getParent = 3;
    static final int TRANSACTION_setParent = 4;
    static final int TRANSACTION_getSortIndex = 5;
    static final int TRANSACTION_setSortIndex = 6;
    static final int TRANSACTION_getContent = 7;
    static final int TRANSACTION_setContent = 8;

    public IRemoteNewUserPhraseData$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object in the same process, otherwise a proxy.
     */
    public static IRemoteNewUserPhraseData asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IRemoteNewUserPhraseData) {
            return (IRemoteNewUserPhraseData) iin;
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
        case TRANSACTION_getParent: {
            data.enforceInterface(DESCRIPTOR);
            int result = getParent();
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }
        case TRANSACTION_setParent: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            setParent(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_getSortIndex: {
            data.enforceInterface(DESCRIPTOR);
            int result = getSortIndex();
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }
        case TRANSACTION_setSortIndex: {
            data.enforceInterface(DESCRIPTOR);
            int arg0 = data.readInt();
            setSortIndex(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_getContent: {
            data.enforceInterface(DESCRIPTOR);
            String result = getContent();
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }
        case TRANSACTION_setContent: {
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            setContent(arg0);
            reply.writeNoException();
            return true;
        }
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IRemoteNewUserPhraseData {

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
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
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
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
                _data.writeInt(status);
                mRemote.transact(TRANSACTION_setStatus, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public int getParent() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
                mRemote.transact(TRANSACTION_getParent, _data, _reply, 0);
                _reply.readException();
                result = _reply.readInt();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public void setParent(int parent) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
                _data.writeInt(parent);
                mRemote.transact(TRANSACTION_setParent, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public int getSortIndex() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
                mRemote.transact(TRANSACTION_getSortIndex, _data, _reply, 0);
                _reply.readException();
                result = _reply.readInt();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public void setSortIndex(int sortIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
                _data.writeInt(sortIndex);
                mRemote.transact(TRANSACTION_setSortIndex, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public String getContent() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String result;
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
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
        public void setContent(String content) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData");
                _data.writeString(content);
                mRemote.transact(TRANSACTION_setContent, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}

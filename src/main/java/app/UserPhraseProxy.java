package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem$Stub;

/**
 * Client-side binder proxy of IRemoteUserPhrase: marshals each call and transacts it with the code its stub expects.
 */
public class UserPhraseProxy implements IRemoteUserPhrase {

    private final IBinder mRemote;

    public UserPhraseProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void get(IRemoteUserPhraseListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must equal the stub's descriptor, or the remote side rejects the call.
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            // A null listener is sent as a null binder, so the remote receives null.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // Codes 1 to 6 must match the stub's codes, and each method's write order must match
            // the stub's read order. Flags 0 make the call block until the reply.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows on this thread any exception the remote side reported.
            _reply.readException();
        } finally {
            // Recycled even when transact throws, so no parcel is leaked.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void save(IRemoteUserPhraseGroupData data, IRemoteUserPhraseOperaterListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            // Data is written before the listener, and the stub must read them in that order.
            _data.writeStrongBinder(data != null ? data.asBinder() : null);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void deleteContent(IRemoteNewUserPhraseData data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            _data.writeStrongBinder(data != null ? data.asBinder() : null);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void deleteGroup(IRemoteUserGroupItem item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            _data.writeStrongBinder(item != null ? item.asBinder() : null);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void importUserPhrase(String path, int type, boolean overwrite, IRemoteUserPhraseOperaterListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            // Written as path, then type, then overwrite, then listener. Reordering these breaks
            // the stub's reads.
            _data.writeString(path);
            _data.writeInt(type);
            // The boolean travels as an int, 1 for true and 0 for false.
            _data.writeInt(overwrite ? 1 : 0);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void exportUserPhrase(String path, int type, IRemoteUserPhraseOperaterListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            // Unlike import, export sends no overwrite flag between type and listener.
            _data.writeString(path);
            _data.writeInt(type);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData$Stub;

/**
 * Client-side binder proxy of IRemoteUserPhraseGroupData: marshals each call and transacts it with the code its stub expects.
 */
public class RemoteUserPhraseGroupDataProxy implements IRemoteUserPhraseGroupData {

    /**
     * This binder carries every call below. Each call writes the same interface token, which must
     * equal the stub's descriptor.
     */
    private final IBinder mRemote;

    public RemoteUserPhraseGroupDataProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public int size() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // Codes 1 to 16 are fixed per method. Changing the number on only one side sends a
            // call to the wrong remote method.
            mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
            // The reply is read only after readException, because a reported exception sits at the
            // start of the reply.
            result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        // The result is returned outside the try. If transact or a read throws, the parcels are
        // still recycled and the exception propagates.
        return result;
    }

    @Override
    public void addGroupItem(String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // A null name is sent as a null string, and the stub reads it back as null.
            _data.writeString(name);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void addGroupItemByIndex(int index, IRemoteUserGroupItem item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            // A null item is sent as a null binder. A local item reaches the remote side as a
            // binder that calls back into this process.
            _data.writeStrongBinder(item != null ? item.asBinder() : null);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IRemoteUserGroupItem get(int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IRemoteUserGroupItem result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
            // asInterface wraps the returned binder for calls from here, or gives null when the
            // remote side sent a null binder.
            result = IRemoteUserGroupItem$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    @Override
    public void updateContent(int groupIndex, int contentIndex, String content) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // groupIndex, contentIndex and content go in this order, and the stub must read them
            // the same way.
            _data.writeInt(groupIndex);
            _data.writeInt(contentIndex);
            _data.writeString(content);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void addContent(int index, String content) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // The group index is written before the content string, matching the stub's read order
            // for addContent.
            _data.writeInt(index);
            _data.writeString(content);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IRemoteNewUserPhraseData getContent(int groupIndex, int contentIndex) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IRemoteNewUserPhraseData result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(groupIndex);
            _data.writeInt(contentIndex);
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            // As in get, the returned binder is wrapped for remote calls, and a null binder gives
            // null.
            result = IRemoteNewUserPhraseData$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    @Override
    public void deleteContent(int groupIndex, int contentIndex) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // Both indices are passed as given. An out-of-range index is the remote side's to
            // reject, and any exception it reports is rethrown at readException.
            _data.writeInt(groupIndex);
            _data.writeInt(contentIndex);
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void delete(int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // Only the index is sent; deleting by index can shift which position later calls refer
            // to, depending on the remote list.
            _data.writeInt(index);
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void update(int index, String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            _data.writeString(name);
            mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void updateShow(int index, boolean show) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            // The flag travels as an int, 1 or 0.
            _data.writeInt(show ? 1 : 0);
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getName(int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
            // The name may come back null, because readString returns null for a null string
            // written by the stub.
            result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    /**
     * Returns the stub's int unchanged. It is not converted back to the boolean that updateShow
     * sends.
     */
    @Override
    public int getShow(int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            mRemote.transact(13, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    @Override
    public int getType(int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            mRemote.transact(14, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    @Override
    public int getStatus(int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            _data.writeInt(index);
            mRemote.transact(15, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

    @Override
    public int getTotalCount() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // No argument follows the token; the stub reads nothing more for this code.
            mRemote.transact(16, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }
}

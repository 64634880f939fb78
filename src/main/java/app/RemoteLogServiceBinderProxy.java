package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder;
import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;
import java.util.List;
import java.util.Map;

/**
 * Caller side of a IRemoteLogServiceBinder in another process.
 */
public class RemoteLogServiceBinderProxy implements IRemoteLogServiceBinder {
    /**
     * Every call writes this token first, and it must equal the descriptor the remote stub checks.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder";
    private final IBinder mRemote;

    public RemoteLogServiceBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void collectLog(String key, String type, String value, Map addi) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(key);
            _data.writeString(type);
            _data.writeString(value);
            // writeMap accepts only values a Parcel can write; any other value type throws here,
            // before the transaction is sent.
            _data.writeMap(addi);
            // Codes 1 to 8 are fixed per method: each must match the stub's code for the same
            // method, and the write order above must match its read order.
            mRemote.transact(1, _data, _reply, 0);
            // Exceptions the remote side reports are rethrown in this process, and the finally
            // block still recycles both parcels.
            _reply.readException();
        } finally {
            // Both parcels go back to the pool, so neither may be touched after this.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectJsonLog(String key, String type, String value, String jsonStr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(key);
            _data.writeString(type);
            _data.writeString(value);
            _data.writeString(jsonStr);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectStatLog(String key, String type, String value, int count) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(key);
            _data.writeString(type);
            _data.writeString(value);
            _data.writeInt(count);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectBatchStatLog(String key, String type, Map statMap) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(key);
            _data.writeString(type);
            // statMap follows the same rule as addi: every value must be a type a Parcel can
            // write.
            _data.writeMap(statMap);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectBinLog(String key, String type, String value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(key);
            _data.writeString(type);
            _data.writeString(value);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void execLogCmd(int cmd, String option) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(cmd);
            _data.writeString(option);
            // cmd is written before option, and the stub must read them in that order.
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectBatchLog(List<ImeLog> items) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Writes a count and then each ImeLog through its own writeToParcel; a null list is
            // written as count -1.
            _data.writeTypedList(items);
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectNewUserLog(Map newUserMap) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeMap(newUserMap);
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.common.account.IRemoteAccountListener;

/**
 * Caller side of a IRemoteAccountListener in another process.
 */
public class RemoteAccountListenerProxy implements IRemoteAccountListener {
    /**
     * Written first in every call by writeInterfaceToken; the receiving stub must check the same
     * descriptor.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.common.account.IRemoteAccountListener";
    private final IBinder remote;

    public RemoteAccountListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onBackupFinish() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Codes follow method order, FIRST_CALL_TRANSACTION plus 0 to 3 for onBackupFinish,
            // onBackupStatus, onRecoverFinish and onRecoverStatus; the receiver must use the same
            // numbers. Flags 0 make the call wait for the reply.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onBackupStatus(int module, int status, int value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The receiver must read module, status and value in this order.
            _data.writeInt(module);
            _data.writeInt(status);
            _data.writeInt(value);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onRecoverFinish() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onRecoverStatus(int module, int status, int value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(module);
            _data.writeInt(status);
            _data.writeInt(value);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

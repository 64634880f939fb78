package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.common.account.IRemoteAccountStatListener;

/**
 * Caller side of a IRemoteAccountStatListener in another process.
 */
public class RemoteAccountStatListenerProxy implements IRemoteAccountStatListener {
    private static final String DESCRIPTOR = "com.iflytek.depend.common.account.IRemoteAccountStatListener";
    private final IBinder remote;

    public RemoteAccountStatListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onUploadFinish(boolean success) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The interface token goes first because the stub checks it before it reads any
            // argument.
            _data.writeInterfaceToken(DESCRIPTOR);
            // The boolean travels as an int, 1 or 0, and the stub reads it back the same way.
            _data.writeInt(success ? 1 : 0);
            // This code must match the stub's transaction code for onUploadFinish.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

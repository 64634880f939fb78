package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.remote.IBundleListener;
import com.iflytek.depend.remote.IRemoteBundleConnect;

/**
 * Caller side of a remote IRemoteBundleConnect.
 */
public class RemoteBundleConnectProxy implements IRemoteBundleConnect {
    private static final String DESCRIPTOR = "com.iflytek.depend.remote.IRemoteBundleConnect";
    private final IBinder remote;

    public RemoteBundleConnectProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void load(String packageName, IBundleListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            // A null listener is sent as a null binder, so no asBinder call is made on null.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // The write order (token, name, listener) and this code must match what the stub reads
            // for load.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows here any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

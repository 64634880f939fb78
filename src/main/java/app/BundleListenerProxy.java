package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.remote.IBundleListener;

/**
 * Caller side of a remote IBundleListener.
 */
public class BundleListenerProxy implements IBundleListener {
    private static final String DESCRIPTOR = "com.iflytek.depend.remote.IBundleListener";
    private final IBinder remote;

    public BundleListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onBundleLoad(String packageName, String message, boolean success) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must come first, then the fields in this order, as the receiving side
            // reads them back.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeString(message);
            // The flag travels as an int, 1 or 0.
            data.writeInt(success ? 1 : 0);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

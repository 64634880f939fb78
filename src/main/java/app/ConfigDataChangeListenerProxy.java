package app;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.configdatalib.IConfigDataChangeListener;

/**
 * Calling side of an IConfigDataChangeListener in another process.
 */
public class ConfigDataChangeListenerProxy implements IConfigDataChangeListener {
    private static final String DESCRIPTOR = "com.iflytek.configdatalib.IConfigDataChangeListener";
    private final IBinder remote;

    public ConfigDataChangeListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onConfigChange(Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must match the descriptor the receiving stub checks, or the call fails
            // there.
            data.writeInterfaceToken(DESCRIPTOR);
            // The 1/0 flag before the Uri lets the other side tell a null Uri from a present one.
            if (uri != null) {
                data.writeInt(1);
                uri.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Code 1 is the first interface call. Flag 0 makes the call wait for the reply.
            remote.transact(1, data, reply, 0);
            // Rethrows here an exception that the other process wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool whether the call succeeds or throws.
            reply.recycle();
            data.recycle();
        }
    }
}

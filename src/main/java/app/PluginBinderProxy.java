package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IPluginBinder;

/**
 * Caller side of a IPluginBinder in another process.
 */
public class PluginBinderProxy implements IPluginBinder {
    /**
     * Must equal the interface name the service side enforces; a different token makes every call
     * fail there.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IPluginBinder";
    private final IBinder remote;

    public PluginBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean isPluginEnable(String id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(id);
            // Codes 1, 2 and 3 must match the service side's order: isPluginEnable,
            // isGpPluginInstall, openPluginApp. Flag 0 blocks until the reply arrives.
            remote.transact(1, data, reply, 0);
            // Rethrows an exception the remote side wrote, before the result is read.
            reply.readException();
            // The boolean travels as an int: any non-zero is true.
            return reply.readInt() != 0;
        } finally {
            // Both parcels go back to the pool even when the call throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isGpPluginInstall(String id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(id);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean openPluginApp(String id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(id);
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

package app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.configdatalib.IConfigDataChangeListener;
import com.iflytek.configdatalib.IRpcDegradeServiceInterface;

/**
 * Caller side of an IRpcDegradeServiceInterface in another process.
 */
public class RpcDegradeServiceProxy implements IRpcDegradeServiceInterface {
    /**
     * Written as the interface token at the head of every transaction below.
     */
    private static final String DESCRIPTOR = "com.iflytek.configdatalib.IRpcDegradeServiceInterface";
    private final IBinder remote;

    public RpcDegradeServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Bundle call(String method, Bundle args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(method);
            // 1 then the bundle, or 0 alone for null; the reply uses the same flag, so a null
            // result comes back as null.
            if (args != null) {
                data.writeInt(1);
                args.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Code 1 is call; 2 and 3 are listener register and unregister below.
            remote.transact(1, data, reply, 0);
            // Rethrows here an exception the remote side wrote into the reply.
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerListener(IConfigDataChangeListener listener) throws RemoteException {
        sendListener(2, listener);
    }

    @Override
    public void unregisterListener(IConfigDataChangeListener listener) throws RemoteException {
        sendListener(3, listener);
    }

    private void sendListener(int code, IConfigDataChangeListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A null listener is sent as a null binder.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

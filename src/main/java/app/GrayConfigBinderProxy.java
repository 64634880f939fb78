package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IGetConfigCallBack;
import com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder;

/**
 * Caller side of a IGrayConfigBinder in another process.
 */
public class GrayConfigBinderProxy implements IGrayConfigBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder";
    private final IBinder mRemote;

    public GrayConfigBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public boolean getClientConfig(IGetConfigCallBack callback, String configName, boolean isRemoteGray) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must match the descriptor the receiving stub checks, or the call is
            // rejected there.
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null callback is sent as a null binder.
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            _data.writeString(configName);
            // Parcels carry booleans as int: 1 true, 0 false.
            _data.writeInt(isRemoteGray ? 1 : 0);
            // Code 1 must match the stub's code for getClientConfig; flags 0 make the call block
            // until the reply arrives.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote, before the result is read.
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            // Recycled in finally, so both parcels return to the pool even when the call throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;
import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener$Stub;
import com.iflytek.depend.mainapp.IImeLifeCycleBinder;

/**
 * Caller side of a IImeLifeCycleBinder in another process.
 */
public class ImeLifeCycleBinderProxy implements IImeLifeCycleBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IImeLifeCycleBinder";
    private final IBinder remote;

    public ImeLifeCycleBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Blocks until the remote process replies, because flags are 0. A failure there comes back
     * through readException.
     */
    @Override
    public void regesterImeLifeCycleCallback(IImeLifeCycleListener callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null callback is sent as a null binder. Otherwise the listener's binder is sent,
            // not the object.
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // Register is transaction offset 0 and unregister is offset 1. Both processes must
            // agree on this numbering.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregesterImeLifeCycleCallback(IImeLifeCycleListener callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

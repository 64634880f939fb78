package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.ICustomCandBinder;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener$Stub;

/**
 * Caller side of a ICustomCandBinder in another process.
 */
public class CustomCandBinderProxy implements ICustomCandBinder {
    /**
     * Written first in every call; the receiving side checks it before it reads any argument.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.ICustomCandBinder";
    private final IBinder remote;

    public CustomCandBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void regesterCustomCandFinishCallback(ICustomCandFinishListener setListener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null listener goes out as a null binder, so the other side receives null.
            _data.writeStrongBinder(setListener != null ? setListener.asBinder() : null);
            // Codes count from FIRST_CALL_TRANSACTION in method order: register 0, unregister 1,
            // isSupportCustom 2, loadCustomCand 3, updateCustomCand 4, getCustomCandScale 5. The
            // other side must use the same numbers.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            // Throws here any exception the remote method reported.
            _reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregesterCustomCandFinishCallback(ICustomCandFinishListener setListener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(setListener != null ? setListener.asBinder() : null);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isSupportCustom() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
            _reply.readException();
            // A boolean comes back as an int, and any non-zero value is true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void loadCustomCand() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean updateCustomCand(CustomCandData data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A leading 1 means a CustomCandData follows and 0 means it was null. The reader must
            // check this flag before unparcelling.
            if (data != null) { _data.writeInt(1); data.writeToParcel(_data, 0); } else { _data.writeInt(0); }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public float getCustomCandScale() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 5, _data, _reply, 0);
            _reply.readException();
            return _reply.readFloat();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assistapp.IABObserverBinder;
import com.iflytek.inputmethod.depend.assistapp.IABTestBinder;

/**
 * Caller side of a IABTestBinder in another process.
 */
public class ABTestBinderProxy implements IABTestBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IABTestBinder";
    private final IBinder mRemote;

    public ABTestBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    /**
     * The tag goes after the token. The returned string is read after the exception status. A null
     * tag is written as a null string.
     */
    @Override
    public String getValue(String tag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(tag);
            mRemote.transact(1, _data, _reply, 0);
            // readException rethrows an exception the remote side reported, so the result is read
            // only after a successful call.
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void addObserver(IABObserverBinder abObserver) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null observer goes as a null binder, which the remote side reads back as null.
            _data.writeStrongBinder(abObserver != null ? abObserver.asBinder() : null);
            // Codes 1, 2 and 3 tell getValue, addObserver and removeObserver apart and must match
            // the receiving stub.
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeObserver(IABObserverBinder abObserver) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(abObserver != null ? abObserver.asBinder() : null);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Recycling in finally returns both pooled parcels even when transact or readException
            // throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder;

/**
 * Caller side of a IBundleUpdateBinder in another process.
 */
public class BundleUpdateBinderProxy implements IBundleUpdateBinder {
    /**
     * The remote stub compares this token, written first in every call, with its own.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder";
    private final IBinder mRemote;

    public BundleUpdateBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onStartInput(String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            // Codes 1 to 4 follow the methods in order: onStartInput, onStartInputView,
            // onFinishInputView, checkUpdate; the stub must use the same numbers.
            mRemote.transact(1, _data, _reply, 0);
            // Flags 0 makes the call wait for the reply; this rethrows an exception the remote
            // side wrote into it.
            _reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onStartInputView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onFinishInputView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void checkUpdate() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

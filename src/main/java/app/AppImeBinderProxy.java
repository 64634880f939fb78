package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAppImeBinder;
import com.iflytek.depend.mainapp.IImeLifeCycleBinder;
import com.iflytek.depend.mainapp.IImeLifeCycleBinder$Stub;

/**
 * Caller side of a IAppImeBinder in another process.
 */
public class AppImeBinderProxy implements IAppImeBinder {
    /**
     * Written at the start of every request; the receiving side must expect this same name.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IAppImeBinder";
    private final IBinder remote;

    public AppImeBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IImeLifeCycleBinder getImeLifeCycleBinder() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Codes are FIRST_CALL_TRANSACTION plus 0 to 4 in method order, and the receiving stub
            // must use the same numbering. Flags 0 makes the call wait for the reply.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            _reply.readException();
            return IImeLifeCycleBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void commitText(String text) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(text);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void switchToSpeech() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void hideSoftWindow() throws RemoteException {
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
    public void switchAppointPanel(int panelType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The receiver reads the panel type right after the interface token.
            _data.writeInt(panelType);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

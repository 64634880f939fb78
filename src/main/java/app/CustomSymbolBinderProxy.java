package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.ICustomSymbolBinder;

/**
 * Caller side of a ICustomSymbolBinder in another process.
 */
public class CustomSymbolBinderProxy implements ICustomSymbolBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.ICustomSymbolBinder";
    private final IBinder remote;

    public CustomSymbolBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void saveCustomSymbolData(String symbolData, String uploadUrl, String phoneNumber) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The three strings must be read in this same order on the other side. Null strings
            // may be written.
            _data.writeString(symbolData);
            _data.writeString(uploadUrl);
            _data.writeString(phoneNumber);
            // Codes count from FIRST_CALL_TRANSACTION: save 0, recover 1. The other side must use
            // the same numbers.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void recoverCustomSymbolData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

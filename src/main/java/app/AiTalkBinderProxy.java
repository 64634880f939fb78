package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAiTalkBinder;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener$Stub;

/**
 * Caller side of a IAiTalkBinder in another process.
 */
public class AiTalkBinderProxy implements IAiTalkBinder {
    /**
     * Each request writes this first. It must match the descriptor that the remote stub checks, or
     * the call is rejected.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IAiTalkBinder";
    private final IBinder remote;

    public AiTalkBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void regesterAitalkSetCallback(IAitalkSetListener setListener) throws RemoteException {
        // Both parcels come from a pool and go back in finally, even when transact or
        // readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null listener is sent as a null binder, so the remote side receives null rather
            // than failing here.
            _data.writeStrongBinder(setListener != null ? setListener.asBinder() : null);
            // Codes count from FIRST_CALL_TRANSACTION in method order, 0 to 9. They must match the
            // remote stub, so reordering or inserting a method sends calls to the wrong handler.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            // Rethrows an exception the remote method wrote into the reply. This must come before
            // any result is read.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregesterAitalkSetCallback(IAitalkSetListener setListener) throws RemoteException {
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
    public boolean isAitalkInited() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
            _reply.readException();
            // Booleans travel as ints, and any non-zero value counts as true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int installAitalkSo(String param) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null param is encoded by writeString and read back as null on the other side.
            _data.writeString(param);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, _data, _reply, 0);
            _reply.readException();
            // The remote int is returned as is, and this side gives it no meaning.
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int enableAitalk() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean disableAitalk() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 5, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isAitalkResAndSoExsits() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 6, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isAitalkSupportHotWord() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 7, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void aitalkOptimizerContacts(String[] contacts) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null array is written with length -1 and arrives as null.
            _data.writeStringArray(contacts);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void aitalkInstallInit() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

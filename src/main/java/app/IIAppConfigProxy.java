package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IIAppConfig;

/**
 * Caller side of a IIAppConfig in another process.
 */
public class IIAppConfigProxy implements IIAppConfig {
    /**
     * Must equal the descriptor the remote side checks. Each call writes it first as the interface
     * token, and a mismatch makes the remote refuse the call.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IIAppConfig";
    private final IBinder mRemote;

    /**
     * Calls go through this binder; asBinder() returns it unchanged.
     */
    public IIAppConfigProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public String getNetSubName() throws RemoteException {
        // Every method follows one pattern: obtain two parcels, write the token, transact with
        // flag 0 (a blocking two-way call), let readException rethrow an error the remote
        // reported, then read one result.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Transaction codes 1 to 17 follow the method order here and must match the remote
            // side's numbering; changing one routes the call to another method.
            mRemote.transact(1, _data, _reply, 0);
            // Must come before reading the result, since the reply starts with the exception
            // header.
            _reply.readException();
            // Reads a string; getNetSubType and getVersionCode are the only calls that read an
            // int.
            return _reply.readString();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or a read
            // throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int getNetSubType() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 2; int result.
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getApnType() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 3; string result.
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getAllApnType() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 4; string result.
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 5; string result.
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int getVersionCode() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 6; int result.
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getIMSI() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 7; string result.
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getIMEI() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 8; string result.
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getUid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 9; string result.
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getCaller() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 10; string result.
            mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getUserAgent() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 11; string result.
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getSid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 12; string result.
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getLoginSid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 13; string result.
            mRemote.transact(13, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getChannelId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 14; string result.
            mRemote.transact(14, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getUserName() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 15; string result.
            mRemote.transact(15, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getUserId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 16; string result.
            mRemote.transact(16, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getSymResolution() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 17; string result.
            mRemote.transact(17, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

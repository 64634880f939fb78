package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IMscBinder;

import java.util.List;

/**
 * Caller side of a IMscBinder in another process.
 */
public class MscBinderProxy implements IMscBinder {
    /**
     * Written first in every call; it must equal the descriptor the receiving side checks, or the
     * call is refused.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IMscBinder";
    private final IBinder remote;

    public MscBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean mscUploadContact(String[] contacts) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStringArray(contacts);
            // Codes 1 to 8 and the order of written values must match the receiving side exactly.
            // Flag 0 makes this a blocking call that waits for the reply.
            remote.transact(1, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, before any result is
            // read.
            reply.readException();
            // The boolean travels as an int; any nonzero value reads as true.
            return reply.readInt() != 0;
        } finally {
            // Both parcels return to the pool even when transact or readException throws; neither
            // may be touched after recycle.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void deleteCurrentImportContacts(boolean repeat) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The boolean is sent as 1 or 0, after any earlier arguments, in the order the
            // receiving side reads them.
            data.writeInt(repeat ? 1 : 0);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void saveCurrentImportContacts(String[] contacts, boolean repeat) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStringArray(contacts);
            data.writeInt(repeat ? 1 : 0);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<String> getMScUploadUserword() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(4, data, reply, 0);
            reply.readException();
            // Gives null when the remote side wrote a null list, so callers must allow for null.
            return reply.createStringArrayList();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void saveMscUploadUserword(String uploadWords) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(uploadWords);
            remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void updateAuthInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean uploadUserWord(String userword, String[] contacts) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(userword);
            data.writeStringArray(contacts);
            remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean clearUserCorrection() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

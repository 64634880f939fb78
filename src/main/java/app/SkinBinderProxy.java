package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.ISkinBinder;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener;

import java.util.List;

/**
 * Caller side of a ISkinBinder in another process.
 */
public class SkinBinderProxy implements ISkinBinder {
    /**
     * Must equal the descriptor the remote side checks. Every call writes it before its arguments.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.ISkinBinder";
    /**
     * Every call goes through this binder.
     */
    private final IBinder remote;

    public SkinBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void enableLayout(int layoutId) throws RemoteException {
        // Parcels come from the pool, and each one is recycled exactly once in finally.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Arguments must be written in the order the remote side reads them.
            data.writeInt(layoutId);
            // Transaction codes 1 to 13 must match the remote side's numbering for each method.
            // Flag 0 makes the call block until the other process replies.
            remote.transact(5, data, reply, 0);
            // Rethrows on this side an exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void enableTheme(String themeId, String themePath, boolean fromUser, boolean force) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Either string may be null. A Parcel carries a null string as null.
            data.writeString(themeId);
            data.writeString(themePath);
            // Booleans travel as ints: 1 for true, 0 for false.
            data.writeInt(fromUser ? 1 : 0);
            data.writeInt(force ? 1 : 0);
            // Same blocking call, with code 3 for this method.
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getAssetLayoutInfoPath() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // This call sends only the interface token, with no arguments.
            remote.transact(9, data, reply, 0);
            reply.readException();
            // The reply is read only after readException has consumed the exception header.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getAssetThemeManifestPath() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(8, data, reply, 0);
            reply.readException();
            // A null path written remotely comes back as null.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<SoundEggItem> getDefaultCaidanList() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(7, data, reply, 0);
            reply.readException();
            // The list is rebuilt with SoundEggItem.CREATOR. A null list written remotely comes
            // back as null.
            return reply.createTypedArrayList(SoundEggItem.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isCarouselFrequencyEditable() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(10, data, reply, 0);
            reply.readException();
            // Any non-zero int counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void playKeySound(float volume) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The volume is sent as written, with no range check on this side.
            data.writeFloat(volume);
            remote.transact(13, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void regesterSkinOperationCallback(ISkinOperationListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Only the listener's binder crosses the process boundary. A null listener sends a
            // null binder.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setDefaultCaidanList(List<SoundEggItem> items) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // writeTypedList of null writes length -1, which reads back as null.
            data.writeTypedList(items);
            remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unistallTheme(String themeId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(themeId);
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unregesterSkinOperationCallback(ISkinOperationListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The same binder is sent as at registration.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void updateCapital() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // This call sends no arguments and reads nothing back but the exception header.
            remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void updateDrawableContent() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // This call sends no arguments and reads nothing back but the exception header.
            remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

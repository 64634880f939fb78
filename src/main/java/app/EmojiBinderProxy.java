package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IEmojiBinder;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener$Stub;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener$Stub;

import java.util.List;

/**
 * Caller side of a IEmojiBinder in another process.
 */
public class EmojiBinderProxy implements IEmojiBinder {
    /**
     * Must equal the descriptor the remote stub checks with enforceInterface, or every call fails
     * there.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IEmojiBinder";
    private final IBinder remote;

    public EmojiBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the remote binder, so two proxies for one remote compare equal through asBinder.
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Every call writes the token and then the arguments, and sends with flags 0. The calling
     * thread blocks until the reply arrives. readException rethrows an exception raised in the
     * remote. Both parcels are recycled in finally, even on failure.
     */
    @Override
    public void regesterEmojiOperationCallback(IEmojiOperationListener operationListener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null listener goes over as a null binder.
            _data.writeStrongBinder(operationListener != null ? operationListener.asBinder() : null);
            // The code is FIRST_CALL_TRANSACTION plus this method's place, 0 to 12 in order. The
            // stub's switch must use the same numbers, so inserting a method shifts every code
            // after it.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregesterEmojiOperationCallback(IEmojiOperationListener operationListener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Unregistering needs the binder that was registered, so pass the same listener
            // object.
            _data.writeStrongBinder(operationListener != null ? operationListener.asBinder() : null);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isEmojiInstall(String id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(id);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
            _reply.readException();
            // The boolean travels as an int; any nonzero value is true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void loadEmoji() throws RemoteException {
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
    public boolean syncInstallEmoji(String id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(id);
            // Blocks until the remote finishes the install and replies.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void updateEmoji(List<EmojiConfigItem> list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // writeTypedList writes -1 for a null list; otherwise it writes the size and then each
            // item's writeToParcel. The stub must read it back as a typed list of EmojiConfigItem.
            _data.writeTypedList(list);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void uninstallEmoji(String id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(id);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void uninstallEmojiByList(List<EmojiConfigItem> list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeTypedList(list);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void installExpPicture(String dataUrl, String contentType, DownloadExtraBundle extraBundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(dataUrl);
            _data.writeString(contentType);
            // The int marker comes first: 1 followed by the bundle, or 0 for null. The stub must
            // read the marker before the bundle.
            if (extraBundle != null) { _data.writeInt(1); extraBundle.writeToParcel(_data, 0); } else { _data.writeInt(0); }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void regesterEmojiPictureOperationCallback(IEmojiPictureOperationListener operationListener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Sending asBinder lets the remote call this listener back across processes.
            _data.writeStrongBinder(operationListener != null ? operationListener.asBinder() : null);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregesterEmojiPictureOperationCallback(IEmojiPictureOperationListener operationListener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(operationListener != null ? operationListener.asBinder() : null);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void loadEmojiPicture() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // No arguments: only the token is written.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void uninstallEmojiPictureByList(List<ExpPictureData> list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The list is written the same way as in updateEmoji, but its items are
            // ExpPictureData.
            _data.writeTypedList(list);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 12, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

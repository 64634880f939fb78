package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

/**
 * Client-side binder proxy of IEmojiOperationListener: marshals each call and transacts it with the code its stub expects.
 */
public class EmojiOperationListenerProxy implements IEmojiOperationListener {

    private final IBinder mRemote;

    public EmojiOperationListenerProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onEmojiAdd(EmojiConfigItem item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The stub checks this token before reading anything. It must match the interface
            // descriptor exactly, or the call fails on the other side.
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener");
            // A leading 1 or 0 tells the stub whether an item follows, so a null item arrives as
            // null.
            if (item != null) {
                _data.writeInt(1);
                item.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Codes 1 to 4 must stay in step with the stub. Flags 0 make the call wait for the
            // reply.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows here any exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onEmojiUpdate(EmojiConfigItem item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener");
            if (item != null) {
                _data.writeInt(1);
                item.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onLoadFinish() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener");
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onEmojiDelete(String id, int retCode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener");
            // String first, then int. The stub reads them in this order.
            _data.writeString(id);
            _data.writeInt(retCode);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import java.util.List;

/**
 * Client-side binder proxy of IEmojiPictureOperationListener: marshals each call and transacts it with the code its stub expects.
 */
public class EmojiPictureOperationListenerProxy implements IEmojiPictureOperationListener {

    private final IBinder mRemote;

    public EmojiPictureOperationListenerProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onExpPictureAdd(ExpPictureData item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The stub checks this token first. It must match the interface descriptor exactly.
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener");
            // A leading 1 or 0 tells the stub whether an item follows, so null crosses as null.
            if (item != null) {
                _data.writeInt(1);
                item.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Codes 1 to 3 must stay in step with the stub. Flags 0 wait for the reply.
            mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Recycled even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onExpPictureDelete(List<ExpPictureData> items, int retCode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener");
            // writeTypedList writes a null list as length -1, so the stub reads back null, not an
            // empty list.
            _data.writeTypedList(items);
            // Written after the list. The stub reads in this order.
            _data.writeInt(retCode);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onExpPictureLoadFinish(List<ExpPictureData> items) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener");
            _data.writeTypedList(items);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

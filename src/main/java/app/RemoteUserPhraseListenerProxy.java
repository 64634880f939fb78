package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData$Stub;

/**
 * Client-side binder proxy of IRemoteUserPhraseListener: marshals each call and transacts it with the code its stub expects.
 */
public class RemoteUserPhraseListenerProxy implements IRemoteUserPhraseListener {

    private final IBinder mRemote;

    public RemoteUserPhraseListenerProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onFinish(IRemoteUserPhraseGroupData data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must equal the descriptor of the listener's stub.
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener");
            // A null data is sent as a null binder. Otherwise the listener receives a binder
            // reference to data.
            _data.writeStrongBinder(data != null ? data.asBinder() : null);
            mRemote.transact(1, _data, _reply, 0);
            // Flags 0 make this call synchronous: the caller waits for the listener to return, and
            // its exceptions surface here.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

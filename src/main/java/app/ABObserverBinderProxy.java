package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IABObserverBinder;

/**
 * Caller side of a IABObserverBinder in another process.
 */
public class ABObserverBinderProxy implements IABObserverBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IABObserverBinder";
    private final IBinder mRemote;

    public ABObserverBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onDataChanged() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The interface token goes first; the receiving stub checks it against its descriptor
            // before reading the call.
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 1 names onDataChanged on the receiving side, and flag 0 makes the call wait for
            // the reply.
            mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IUserPhraseBinder;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase$Stub;

/**
 * Caller side of a IUserPhraseBinder in another process.
 */
public class UserPhraseBinderProxy implements IUserPhraseBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IUserPhraseBinder";
    private final IBinder remote;

    public UserPhraseBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IRemoteUserPhrase getUserPhraseData() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Codes 1 and 2 must match the remote stub. Flags 0 make this a two-way call that
            // blocks until the reply arrives.
            remote.transact(1, data, reply, 0);
            // Rethrows here any exception the remote side wrote into the reply.
            reply.readException();
            // A null binder in the reply gives a null interface.
            return IRemoteUserPhrase$Stub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void releaseUserPhraseData() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IEmoticonBinder;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon$Stub;

/**
 * Caller side of a IEmoticonBinder in another process.
 */
public class EmoticonBinderProxy implements IEmoticonBinder {
    /**
     * Must equal the descriptor the remote stub enforces, or every call is refused.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IEmoticonBinder";
    private final IBinder remote;

    public EmoticonBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IRemoteEmoticon getEmoticon() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Code 1 is getEmoticon and code 2 is releaseEmoticon. Both must match the stub.
            remote.transact(1, data, reply, 0);
            reply.readException();
            // The remote binder is wrapped for use here. A null binder gives null.
            return IRemoteEmoticon$Stub.asInterface(reply.readStrongBinder());
        } finally {
            // Runs after the binder has been read, so recycling cannot lose the result.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void releaseEmoticon() throws RemoteException {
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

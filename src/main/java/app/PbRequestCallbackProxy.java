package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback;

/**
 * Caller side of a IPbRequestCallback in another process.
 */
public class PbRequestCallbackProxy implements IPbRequestCallback {
    /**
     * This must equal the descriptor the remote stub checks, or every call fails on that side.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback";
    private final IBinder mRemote;

    public PbRequestCallbackProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public byte[] getPbRequestParms() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Codes 1 and 2 must match the stub's transaction codes. Flag 0 makes the call wait
            // for the reply.
            mRemote.transact(1, _data, _reply, 0);
            // This rethrows here any exception the remote side wrote into the reply.
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            // Both parcels come from a pool and are recycled even when the call throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onPbRequestResult(byte[] result) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(result);
            // Same code order as the stub: 2 is the result callback.
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

/*
 * Client-side Binder proxy for IBlcOperationResultListener. Each call writes the interface token
 * and its arguments into a Parcel, sends it over the remote IBinder with a fixed transaction code,
 * then rethrows any exception the other side wrote into the reply. onResult carries the result as
 * a String with code 1, and onResult2 carries it as a byte array with code 2. The receiving stub
 * must read the fields in the same order: error code, result, request id, type.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;

public class BlcOperationResultListenerProxy implements IBlcOperationResultListener {
    private IBinder remote;

    public BlcOperationResultListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onResult(int errorCode, String result, long requestId, int type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener");
            data.writeInt(errorCode);
            data.writeString(result);
            data.writeLong(requestId);
            data.writeInt(type);
            // Flag 0 makes this a blocking two-way call, so the calling thread waits until the
            // remote side returns.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels come from a pool and are recycled in finally, so they are returned even
            // when transact or readException throws.
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public void onResult2(int errorCode, byte[] result, long requestId, int type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener");
            data.writeInt(errorCode);
            data.writeByteArray(result);
            data.writeLong(requestId);
            data.writeInt(type);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }
}

/*
 * Binder proxy for IEncodeService. Its one call, createQRCode, marshals the content, logo path,
 * output path and size in that order, sends transaction code 1 to the remote service and returns
 * the String that the service writes back.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.codescan.encoding.IEncodeService;

public class EncodeServiceProxy implements IEncodeService {

    private IBinder remote;

    public EncodeServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String createQRCode(String content, String logoPath, String outputPath, int size) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.iflytek.inputmethod.codescan.encoding.IEncodeService");
            data.writeString(content);
            data.writeString(logoPath);
            data.writeString(outputPath);
            data.writeInt(size);
            this.remote.transact(1, data, reply, 0);
            // readException must come before readString: it consumes the reply's status and throws
            // if the remote side failed, in which case no result is returned.
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}

package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;

/**
 * Caller side of a IImeInstallResultListener in another process.
 */
public class ImeInstallResultListenerProxy implements IImeInstallResultListener {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener";
    private final IBinder remote;

    public ImeInstallResultListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onImeInstallFinish(int type, String url, String path, int result) throws RemoteException {
        // Arguments are written in the order the receiving side reads them: token, type, url,
        // path, result. Changing that order or the transaction code breaks the other process.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            _data.writeString(url);
            _data.writeString(path);
            _data.writeInt(result);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            // Rethrows an exception that the remote side reported.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

/*
 * Blocking Binder proxy for IAssistSettingsBinder with two calls on one remote binder. One call
 * carries no arguments and one sends a single string. Neither reads a result beyond checking the
 * reply for a remote exception.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder;

public class AssistSettingsBinderProxy implements IAssistSettingsBinder {

    private IBinder remote;

    public AssistSettingsBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }


    @Override
    public void syncSettingsComplete() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder");
            remote.transact(1, data1, reply1, 0);
            reply1.readException();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }
    @Override
    public void setUserId(java.lang.String id) throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder");
            // writeString accepts null and encodes it so the receiving side reads back null rather
            // than an empty string.
            data1.writeString(id);
            remote.transact(2, data1, reply1, 0);
            reply1.readException();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }
}

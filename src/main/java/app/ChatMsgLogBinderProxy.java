/*
 * Proxy whose single call, ccml, sends four arguments to a remote IChatMsgLogBinder in a fixed
 * order. It then waits for the remote side to finish and rethrows any exception that side reports.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder;

import java.util.List;

public class ChatMsgLogBinderProxy implements IChatMsgLogBinder {

    private IBinder remote;

    public ChatMsgLogBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void ccml(String inputText, int source, String targetName, List<String> recNames)
            throws RemoteException {
        Parcel dataParcel = Parcel.obtain();
        Parcel replyParcel = Parcel.obtain();
        try {
            dataParcel.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder");
            dataParcel.writeString(inputText);
            dataParcel.writeInt(source);
            dataParcel.writeString(targetName);
            // writeStringList writes a count and then each string; a null list is written as -1,
            // so the receiver can tell null from empty.
            dataParcel.writeStringList(recNames);
            remote.transact(1, dataParcel, replyParcel, 0);
            replyParcel.readException();
        } finally {
            replyParcel.recycle();
            dataParcel.recycle();
        }
    }
}

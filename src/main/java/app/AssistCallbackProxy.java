/*
 * Binder client proxy for IAssistCallback: each method writes the interface token and any
 * arguments into a fresh Parcel, calls transact on the wrapped IBinder with its own code from 1 to
 * 6, and then reads the reply. Flag 0 makes each call block until the reply arrives, and
 * readException turns a remote failure into a local exception. Both Parcels are recycled in
 * finally, whether or not the call throws. The codes and the argument order must match what the
 * receiving side dispatches on.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.blc.interfaces.IAssistCallback;

public class AssistCallbackProxy implements IAssistCallback {
    /**
     * Set once in the constructor and also returned from asBinder.
     */
    private IBinder remote;


    public AssistCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getHotwordTimeStamp() throws RemoteException {
        Parcel dataOut = Parcel.obtain();
        Parcel dataIn = Parcel.obtain();
        try {
            // Written first in every request so the receiving side can check which interface the
            // call targets.
            dataOut.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
            remote.transact(1, dataOut, dataIn, 0);
            // Must come before reading the result, because it consumes the reply's status header
            // and rethrows any reported exception.
            dataIn.readException();
            return dataIn.readString();
        } finally {
            dataIn.recycle();
            dataOut.recycle();
        }
    }

    @Override
    public String getThemeId() throws RemoteException {
        Parcel dataOut = Parcel.obtain();
        Parcel dataIn = Parcel.obtain();
        try {
            dataOut.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
            remote.transact(2, dataOut, dataIn, 0);
            dataIn.readException();
            return dataIn.readString();
        } finally {
            dataIn.recycle();
            dataOut.recycle();
        }
    }

    @Override
    public String getSearchConfigTimeStamp(boolean getYuYinCaiDan) throws RemoteException {
        Parcel dataOut = Parcel.obtain();
        Parcel dataIn = Parcel.obtain();
        try {
            dataOut.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
            // Booleans are sent as an int, so true arrives as 1 and false as 0.
            dataOut.writeInt(getYuYinCaiDan ? 1 : 0);
            remote.transact(3, dataOut, dataIn, 0);
            dataIn.readException();
            return dataIn.readString();
        } finally {
            dataIn.recycle();
            dataOut.recycle();
        }
    }

    @Override
    public void setRequestingSearchConfigYuYinCaiDan(boolean is) throws RemoteException {
        Parcel dataOut = Parcel.obtain();
        Parcel dataIn = Parcel.obtain();
        try {
            dataOut.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
            dataOut.writeInt(is ? 1 : 0);
            remote.transact(4, dataOut, dataIn, 0);
            // Nothing is returned, but the reply is still checked so that remote failures reach
            // the caller.
            dataIn.readException();
        } finally {
            dataIn.recycle();
            dataOut.recycle();
        }
    }

    @Override
    public String getOnlineEmoticonTimeStamp() throws RemoteException {
        Parcel dataOut = Parcel.obtain();
        Parcel dataIn = Parcel.obtain();
        try {
            dataOut.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
            remote.transact(5, dataOut, dataIn, 0);
            dataIn.readException();
            return dataIn.readString();
        } finally {
            dataIn.recycle();
            dataOut.recycle();
        }
    }


    @Override
    public String getOnlineFastReplyTimeStamp() throws RemoteException {
        Parcel dataOut = Parcel.obtain();
        Parcel dataIn = Parcel.obtain();

        try {
            dataOut.writeInterfaceToken("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
            remote.transact(6, dataOut, dataIn, 0);
            dataIn.readException();
            return dataIn.readString();
        } finally {
            dataIn.recycle();
            dataOut.recycle();
        }

    }
}

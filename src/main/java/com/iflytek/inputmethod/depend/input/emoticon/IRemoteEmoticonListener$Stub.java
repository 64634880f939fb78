package com.iflytek.inputmethod.depend.input.emoticon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmoticonListenerProxy;

/**
 * Binder receiving side of IRemoteEmoticonListener: onTransact maps each transaction code to a call.
 */
public abstract class IRemoteEmoticonListener$Stub extends Binder implements IRemoteEmoticonListener {

    /**
     * This must equal the token the proxy side writes, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener";

    /**
     * The proxy side must send these same numbers for these calls.
     */
    static final int TRANSACTION_onFinish = 1;
    static final int TRANSACTION_onOperaterResult = 2;

    public IRemoteEmoticonListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object in the same process, otherwise a proxy.
     */
    public static IRemoteEmoticonListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IRemoteEmoticonListener) {
            return (IRemoteEmoticonListener) iin;
        }
        return new EmoticonListenerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case TRANSACTION_onFinish: {
            data.enforceInterface(DESCRIPTOR);
            // The data arrives as a binder. A null one gives null, and a remote one gives an
            // object whose counts are each a further remote call.
            IRemoteEmoticonData arg0 = IRemoteEmoticonData.Stub.asInterface(data.readStrongBinder());
            onFinish(arg0);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_onOperaterResult: {
            data.enforceInterface(DESCRIPTOR);
            // The code is passed on as read, with no check of its value.
            int arg0 = data.readInt();
            onOperaterResult(arg0);
            reply.writeNoException();
            return true;
        }
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }
}

package com.iflytek.inputmethod.depend.download.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ImeInstallResultListenerProxy;

/**
 * Service side of IImeInstallResultListener: turns incoming calls into calls of the implementation.
 */
public abstract class IImeInstallResultListener$Stub extends Binder implements IImeInstallResultListener {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener";

    public IImeInstallResultListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IImeInstallResultListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IImeInstallResultListener) {
            return (IImeInstallResultListener) local;
        }
        // Outside this process, calls go through ImeInstallResultListenerProxy rather than a
        // nested Proxy class.
        return new ImeInstallResultListenerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            // 1 equals IBinder.FIRST_CALL_TRANSACTION, the only code this stub answers. Fields
            // arrive as int, string, string, int, mapped to type, url, path and result. The sender
            // must write them in that order and under that code.
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                int arg0 = data.readInt();
                String arg1 = data.readString();
                String arg2 = data.readString();
                int arg3 = data.readInt();
                onImeInstallFinish(arg0, arg1, arg2, arg3);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

/*
 * Receives Binder calls for the assist settings interface and hands each one to an abstract method
 * that a subclass implements. The constructor attaches this object under the descriptor string, so
 * asInterface returns the object itself when caller and service share a process, and an
 * AssistSettingsBinderProxy wrapper otherwise. onTransact checks the interface token, reads any
 * arguments in the order the caller wrote them, runs the method and writes an empty success header
 * as the reply.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AssistSettingsBinderProxy;

public abstract class IAssistSettingsBinder$Stub extends Binder implements IAssistSettingsBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder";
    /**
     * Callers pick a method by these numbers; any number not listed here falls through to the base
     * Binder handling.
     */
    static final int TRANSACTION_setUserId = 2;
    static final int TRANSACTION_syncSettingsComplete = 1;

    public static IAssistSettingsBinder asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        // A local object of the wrong type is not cast; it is wrapped in a proxy exactly like a
        // remote binder.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IAssistSettingsBinder)) ? new AssistSettingsBinderProxy(iBinder) : (IAssistSettingsBinder) queryLocalInterface;
    }

    public IAssistSettingsBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        switch (code) {
            case TRANSACTION_syncSettingsComplete:
                data.enforceInterface(DESCRIPTOR);
                syncSettingsComplete();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_setUserId:
                data.enforceInterface(DESCRIPTOR);
                // The user id is the only argument and is read as one string right after the
                // interface token.
                setUserId(data.readString());
                reply.writeNoException();
                onTransact = true;
                break;
            // INTERFACE_TRANSACTION answers with the descriptor and
            // needs no interface token.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                onTransact = true;
                break;
            default:
                onTransact = super.onTransact(code, data, reply, flags);
                break;
        }
        return onTransact;
    }
}

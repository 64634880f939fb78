/*
 * Turns incoming Binder transactions into calls on the abstract input-lifecycle and update methods
 * of IBundleUpdateBinder. The constructor attaches this object under the descriptor, so
 * asInterface returns it directly for same-process callers and wraps any other binder in
 * BundleUpdateBinderProxy. Only onStartInput takes an argument, a single string; the other calls
 * carry just the interface token. Every call replies with the no-exception header and no result.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.BundleUpdateBinderProxy;

public abstract class IBundleUpdateBinder$Stub extends Binder implements IBundleUpdateBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder";
    /**
     * Codes run 1 to 4 in the order onStartInput, onStartInputView, onFinishInputView,
     * checkUpdate; a caller must send these same numbers.
     */
    static final int TRANSACTION_checkUpdate = 4;
    static final int TRANSACTION_onFinishInputView = 3;
    static final int TRANSACTION_onStartInput = 1;
    static final int TRANSACTION_onStartInputView = 2;

    public static IBundleUpdateBinder asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IBundleUpdateBinder)) ? new BundleUpdateBinderProxy(iBinder) : (IBundleUpdateBinder) queryLocalInterface;
    }

    public IBundleUpdateBinder$Stub() {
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
            case TRANSACTION_onStartInput:
                data.enforceInterface(DESCRIPTOR);
                // A caller that wrote a null string gets null from readString, so the
                // implementation receives null rather than an empty string.
                onStartInput(data.readString());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_onStartInputView:
                data.enforceInterface(DESCRIPTOR);
                onStartInputView();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_onFinishInputView:
                data.enforceInterface(DESCRIPTOR);
                onFinishInputView();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_checkUpdate:
                data.enforceInterface(DESCRIPTOR);
                checkUpdate();
                reply.writeNoException();
                onTransact = true;
                break;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                onTransact = true;
                break;
            default:
                // Unrecognised codes go to Binder.onTransact, which handles the system
                // transactions and returns false for the rest.
                onTransact = super.onTransact(code, data, reply, flags);
                break;
        }
        return onTransact;
    }
}

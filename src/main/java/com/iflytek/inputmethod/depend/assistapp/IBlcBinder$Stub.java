/*
 * Dispatches incoming Binder transactions for IBlcBinder to the abstract methods a subclass
 * supplies. Three calls carry a callback or listener as a strong binder, which the matching stub's
 * asInterface turns back into its interface before the call; the other two carry no arguments.
 * asInterface returns the local object when the descriptor query finds one implementing
 * IBlcBinder, and otherwise wraps the binder in BlcBinderProxy. Every handled call replies with
 * only the no-exception header, because all five methods return void.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.BlcBinderProxy;

import com.iflytek.inputmethod.blc.interfaces.IAssistCallback$Stub;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener$Stub;

public abstract class IBlcBinder$Stub extends Binder implements IBlcBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IBlcBinder";
    /**
     * Codes 1 to 5 each select one method; any other code except INTERFACE_TRANSACTION goes to
     * Binder.onTransact.
     */
    static final int TRANSACTION_checkBlcFrequently = 2;
    static final int TRANSACTION_getNotifyCompulsively = 5;
    static final int TRANSACTION_registerOperationResultListener = 3;
    static final int TRANSACTION_setAssistCallback = 1;
    static final int TRANSACTION_unregisterOperationResultListener = 4;

    public static IBlcBinder asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IBlcBinder)) ? new BlcBinderProxy(iBinder) : (IBlcBinder) queryLocalInterface;
    }

    public IBlcBinder$Stub() {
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
            case TRANSACTION_setAssistCallback:
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a binder object rather than flattened data, so calls
                // made on it later go back to the object the sender passed.
                setAssistCallback(IAssistCallback$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_checkBlcFrequently:
                data.enforceInterface(DESCRIPTOR);
                checkBlcFrequently();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_registerOperationResultListener:
                data.enforceInterface(DESCRIPTOR);
                registerOperationResultListener(IBlcOperationResultListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_unregisterOperationResultListener:
                data.enforceInterface(DESCRIPTOR);
                // Unregister reads the listener exactly as register does, as one strong binder
                // directly after the interface token.
                unregisterOperationResultListener(IBlcOperationResultListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_getNotifyCompulsively:
                data.enforceInterface(DESCRIPTOR);
                // The method returns nothing, so nothing follows the no-exception header in the
                // reply.
                getNotifyCompulsively();
                reply.writeNoException();
                onTransact = true;
                break;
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

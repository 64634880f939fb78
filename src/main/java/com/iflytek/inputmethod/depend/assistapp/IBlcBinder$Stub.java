package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.BlcBinderProxy;

import com.iflytek.inputmethod.blc.interfaces.IAssistCallback$Stub;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener$Stub;

/**
 * Stub for IBlcBinder; the TRANSACTION_ values are fixed codes the proxy must use unchanged.
 */
public abstract class IBlcBinder$Stub extends Binder implements IBlcBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IBlcBinder";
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
        // A local object that does not implement IBlcBinder is still wrapped in a proxy rather
        // than cast.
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
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean onTransact;
        switch (i) {
            case TRANSACTION_setAssistCallback:
                parcel.enforceInterface(DESCRIPTOR);
                // The callback arrives as a strong binder; a null binder becomes a null callback
                // through asInterface.
                setAssistCallback(IAssistCallback$Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_checkBlcFrequently:
                parcel.enforceInterface(DESCRIPTOR);
                checkBlcFrequently();
                parcel2.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_registerOperationResultListener:
                parcel.enforceInterface(DESCRIPTOR);
                // Register and unregister each rebuild the listener from its binder, so matching
                // them relies on the binder the listener wraps.
                registerOperationResultListener(IBlcOperationResultListener$Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_unregisterOperationResultListener:
                parcel.enforceInterface(DESCRIPTOR);
                unregisterOperationResultListener(IBlcOperationResultListener$Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_getNotifyCompulsively:
                parcel.enforceInterface(DESCRIPTOR);
                getNotifyCompulsively();
                parcel2.writeNoException();
                onTransact = true;
                break;
            // INTERFACE_TRANSACTION: returns the descriptor so the client can check which
            // interface it reached.
            case INTERFACE_TRANSACTION:
                parcel2.writeString(DESCRIPTOR);
                onTransact = true;
                break;
            default:
                // Codes 1 to 5 are the only ones handled here; everything else falls through to
                // Binder.
                onTransact = super.onTransact(i, parcel, parcel2, i2);
                break;
        }
        return onTransact;
    }
}

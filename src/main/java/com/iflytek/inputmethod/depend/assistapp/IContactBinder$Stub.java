package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ContactBinderProxy;

import java.util.List;

/**
 * Stub for IContactBinder; replies carry a no-exception header followed by any result.
 */
public abstract class IContactBinder$Stub extends Binder implements IContactBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IContactBinder";
    static final int TRANSACTION_forceContactFreshDB = 3;
    static final int TRANSACTION_queryAllContactsName = 2;
    static final int TRANSACTION_queryContactSetByName = 1;

    public static IContactBinder asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IContactBinder)) ? new ContactBinderProxy(iBinder) : (IContactBinder) queryLocalInterface;
    }

    public IContactBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel p, int i2) throws RemoteException {
        List queryContactSetByName;
        boolean onTransact;
        // z stays false unless the boolean read as an int is nonzero.
        boolean z = false;
        switch (i) {
            case TRANSACTION_queryContactSetByName:
                parcel.enforceInterface(DESCRIPTOR);
                // Java evaluates the arguments left to right, so the parcel must hold int, string,
                // int in that order; a nonzero int means true.
                queryContactSetByName = queryContactSetByName(parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
                p.writeNoException();
                // The exception header must come before the list, since the proxy reads it first.
                p.writeTypedList(queryContactSetByName);
                onTransact = true;
                break;
            case TRANSACTION_queryAllContactsName:
                parcel.enforceInterface(DESCRIPTOR);
                if (parcel.readInt() != 0) {
                    z = true;
                }
                List<String> queryAllContactsName = queryAllContactsName(z);
                p.writeNoException();
                // A null list is written as a null marker and comes back as null.
                p.writeStringList(queryAllContactsName);
                onTransact = true;
                break;
            case TRANSACTION_forceContactFreshDB:
                parcel.enforceInterface(DESCRIPTOR);
                forceContactFreshDB();
                p.writeNoException();
                onTransact = true;
                break;
            // INTERFACE_TRANSACTION returns the descriptor.
            case INTERFACE_TRANSACTION:
                p.writeString(DESCRIPTOR);
                onTransact = true;
                break;
            default:
                onTransact = super.onTransact(i, parcel, p, i2);
                break;
        }
        return onTransact;
    }
}

/*
 * Unmarshals Binder transactions for contact lookups, passes them to abstract query methods and
 * writes any returned list into the reply. asInterface returns the local object when one
 * registered under this descriptor implements IContactBinder, and otherwise wraps the binder in
 * ContactBinderProxy. Booleans travel as ints, with any nonzero value meaning true.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ContactBinderProxy;

import java.util.List;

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
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        List queryContactSetByName;
        boolean onTransact;
        // sort stays false unless the boolean read as an int is nonzero.
        boolean sort = false;
        switch (code) {
            case TRANSACTION_queryContactSetByName:
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the parcel is read as int, string,
                // int; a caller that wrote 1, "abc", 0 produces the call (true, "abc", false).
                queryContactSetByName = queryContactSetByName(data.readInt() != 0, data.readString(), data.readInt() != 0);
                reply.writeNoException();
                // The list follows the no-exception header; writeTypedList writes the element
                // count and then each element, or -1 for a null list.
                reply.writeTypedList(queryContactSetByName);
                onTransact = true;
                break;
            case TRANSACTION_queryAllContactsName:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    sort = true;
                }
                List<String> queryAllContactsName = queryAllContactsName(sort);
                reply.writeNoException();
                // Names go out as a string list, so the reader gets them in the same order the
                // implementation returned them.
                reply.writeStringList(queryAllContactsName);
                onTransact = true;
                break;
            case TRANSACTION_forceContactFreshDB:
                data.enforceInterface(DESCRIPTOR);
                // This call returns nothing, so its reply is only the header.
                forceContactFreshDB();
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

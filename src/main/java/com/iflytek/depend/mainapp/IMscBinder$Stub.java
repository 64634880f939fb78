/*
 * Dispatches contact and user-word upload calls arriving over Binder to the abstract methods a
 * subclass implements. asInterface gives same-process callers the object itself and wraps remote
 * binders in MscBinderProxy. Each onTransact branch checks the interface token, unmarshals
 * arguments in the sender's write order, calls the method and replies. String arrays come in
 * through createStringArray, the word list goes out with writeStringList, and booleans travel as
 * ints.
 */
package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.MscBinderProxy;

import java.util.List;

public abstract class IMscBinder$Stub extends Binder implements IMscBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IMscBinder";
    static final int TRANSACTION_clearUserCorrection = 8;
    static final int TRANSACTION_deleteCurrentImportContacts = 2;
    static final int TRANSACTION_getMScUploadUserword = 4;
    static final int TRANSACTION_mscUploadContact = 1;
    static final int TRANSACTION_saveCurrentImportContacts = 3;
    static final int TRANSACTION_saveMscUploadUserword = 5;
    static final int TRANSACTION_updateAuthInfo = 6;
    static final int TRANSACTION_uploadUserWord = 7;

    public static IMscBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A missing local object, or one of another type, means the binder is remote.
        if (iin == null || !(iin instanceof IMscBinder)) {
            return new MscBinderProxy(obj);
        }
        return (IMscBinder) iin;
    }

    public IMscBinder$Stub() {
        // Attaching under DESCRIPTOR is what lets asInterface return this object to same-process
        // callers.
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_mscUploadContact /*1*/:
                data.enforceInterface(DESCRIPTOR);
                // createStringArray builds a new array from the length and elements the sender
                // wrote.
                boolean _result = mscUploadContact(data.createStringArray());
                reply.writeNoException();
                // The constant used here equals 1, so true goes back as 1 and false as 0.
                reply.writeInt(_result ? TRANSACTION_mscUploadContact : 0);
                return true;
            case TRANSACTION_deleteCurrentImportContacts /*2*/:
                data.enforceInterface(DESCRIPTOR);
                // The flag is sent as an int, and any nonzero value becomes true.
                deleteCurrentImportContacts(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case TRANSACTION_saveCurrentImportContacts /*3*/:
                data.enforceInterface(DESCRIPTOR);
                // The array is read before the flag, matching the order in which the parameters
                // are written.
                saveCurrentImportContacts(data.createStringArray(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            case TRANSACTION_getMScUploadUserword /*4*/:
                data.enforceInterface(DESCRIPTOR);
                List<String> _result2 = getMScUploadUserword();
                reply.writeNoException();
                // The words go out as a string list, so the caller must read them back with a
                // matching string-list read.
                reply.writeStringList(_result2);
                return true;
            case TRANSACTION_saveMscUploadUserword /*5*/:
                data.enforceInterface(DESCRIPTOR);
                saveMscUploadUserword(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_updateAuthInfo /*6*/:
                data.enforceInterface(DESCRIPTOR);
                // This call takes no arguments, and the reply carries only the no-exception
                // marker.
                updateAuthInfo();
                reply.writeNoException();
                return true;
            case TRANSACTION_uploadUserWord /*7*/:
                data.enforceInterface(DESCRIPTOR);
                // The single word string is read before the string array.
                boolean _result3 = uploadUserWord(data.readString(), data.createStringArray());
                reply.writeNoException();
                reply.writeInt(_result3 ? TRANSACTION_mscUploadContact : 0);
                return true;
            case TRANSACTION_clearUserCorrection /*8*/:
                data.enforceInterface(DESCRIPTOR);
                boolean _result4 = clearUserCorrection();
                reply.writeNoException();
                reply.writeInt(_result4 ? TRANSACTION_mscUploadContact : 0);
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Codes other than 1 to 8 and the descriptor query go to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

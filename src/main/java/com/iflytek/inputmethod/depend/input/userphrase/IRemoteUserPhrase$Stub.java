/*
 * Receives calls to the user phrase service across a Binder and dispatches them to the abstract
 * methods a subclass implements. Callers get an IRemoteUserPhrase through asInterface, which
 * returns the local object in the same process or a UserPhraseProxy that turns each call into a
 * transaction. onTransact checks the interface token, reads the arguments in a fixed order, turns
 * received binders into callback or data interfaces through their own Stub.asInterface, invokes
 * the method and writes an empty reply header.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.UserPhraseProxy;

public abstract class IRemoteUserPhrase$Stub extends Binder
        implements IRemoteUserPhrase
{
    /**
     * The same descriptor string appears literally in the constructor, in asInterface, in every
     * enforceInterface and in the INTERFACE_TRANSACTION reply, so all copies must stay identical.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase";
    /**
     * These codes are the wire identifiers for the methods and must match the sending side; they
     * start at 1, the value of IBinder.FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_deleteContent = 3;
    static final int TRANSACTION_deleteGroup = 4;
    static final int TRANSACTION_exportUserPhrase = 6;
    static final int TRANSACTION_get = 1;
    static final int TRANSACTION_importUserPhrase = 5;
    static final int TRANSACTION_save = 2;

    public IRemoteUserPhrase$Stub()
    {
        attachInterface(this, "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
    }

    public static IRemoteUserPhrase asInterface(IBinder binder)
    {
        IRemoteUserPhrase phrase;
        if (binder == null)
            phrase = null;
        else
        {
            // queryLocalInterface returns the object registered by attachInterface only for a
            // binder living in this process; a remote binder yields null and is wrapped in a proxy
            // instead.
            IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            if ((localInterface != null) && (localInterface instanceof IRemoteUserPhrase))
                phrase = (IRemoteUserPhrase)localInterface;
            else
                phrase = new UserPhraseProxy(binder);
        }
        return phrase;
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        boolean result = true;
        switch (code)
        {
        default:
            // Unknown codes go to Binder.onTransact, and its boolean replaces the preset true as
            // the return value.
            result = super.onTransact(code, data, reply, flags);
            break;
        case TRANSACTION_get:
            // enforceInterface throws when the caller's token differs from this descriptor, so no
            // arguments are read from a mismatched parcel.
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            get(IRemoteUserPhraseListener$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case TRANSACTION_save:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            save(IRemoteUserPhraseGroupData$Stub.asInterface(data.readStrongBinder()), IRemoteUserPhraseOperaterListener$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case TRANSACTION_deleteContent:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            deleteContent(IRemoteNewUserPhraseData$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case TRANSACTION_deleteGroup:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            deleteGroup(IRemoteUserGroupItem$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case TRANSACTION_importUserPhrase:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            // A Parcel carries no field names, so the path, type, flag and listener binder must be
            // read in exactly the order they were written.
            String importPath = data.readString();
            int importType = data.readInt();
            boolean importFlag;
            // result is still true here, so a sent 1, or any non-zero int, becomes true and 0
            // becomes false.
            if (data.readInt() != 0)
                importFlag = result;
            else
                importFlag = false;
            importUserPhrase(importPath, importType, importFlag, IRemoteUserPhraseOperaterListener$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case TRANSACTION_exportUserPhrase:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
            String exportPath = data.readString();
            int exportType = data.readInt();
            exportUserPhrase(exportPath, exportType, IRemoteUserPhraseOperaterListener$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case INTERFACE_TRANSACTION:
            reply.writeString("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase");
        }
        return result;
    }
}

/*
 * Receives a completion callback across a Binder. asInterface returns the local listener in the
 * same process or a RemoteUserPhraseListenerProxy. onTransact decodes the single onFinish call,
 * whose argument arrives as a binder and is turned into an IRemoteUserPhraseGroupData through that
 * type's Stub. IRemoteUserPhrase$Stub decodes this listener as the only argument of get, which
 * writes no value into its reply.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteUserPhraseListenerProxy;

public abstract class IRemoteUserPhraseListener$Stub extends Binder
        implements IRemoteUserPhraseListener
{
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener";
    /**
     * This is the only method code, equal to IBinder.FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_onFinish = 1;

    public IRemoteUserPhraseListener$Stub()
    {
        attachInterface(this, "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener");
    }

    public static IRemoteUserPhraseListener asInterface(IBinder binder)
    {
        IRemoteUserPhraseListener listener;
        if (binder == null)
            listener = null;
        else
        {
            // A null lookup means the binder belongs to another process, so it is wrapped and each
            // onFinish call becomes a transaction.
            IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener");
            if ((localInterface != null) && (localInterface instanceof IRemoteUserPhraseListener))
                listener = (IRemoteUserPhraseListener)localInterface;
            else
                listener = new RemoteUserPhraseListenerProxy(binder);
        }
        return listener;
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
            result = super.onTransact(code, data, reply, flags);
            break;
        case TRANSACTION_onFinish:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener");
            // A null binder becomes a null group data argument, because asInterface returns null
            // for it.
            onFinish(IRemoteUserPhraseGroupData$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case INTERFACE_TRANSACTION:
            reply.writeString("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener");
        }
        return result;
    }
}

/*
 * Receives the completion callback of the save, import and export operations across a Binder;
 * IRemoteUserPhrase$Stub decodes one of these listeners for each of those three methods.
 * asInterface returns the local listener or wraps a remote binder in
 * RemoteUserPhraseOperaterListenerProxy. onTransact unpacks onFinish as an int followed by a group
 * data binder.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteUserPhraseOperaterListenerProxy;

public abstract class IRemoteUserPhraseOperaterListener$Stub extends Binder
        implements IRemoteUserPhraseOperaterListener
{
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener";
    static final int TRANSACTION_onFinish = 1;

    public IRemoteUserPhraseOperaterListener$Stub()
    {
        attachInterface(this, "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener");
    }

    public static IRemoteUserPhraseOperaterListener asInterface(IBinder binder)
    {
        IRemoteUserPhraseOperaterListener listener;
        if (binder == null)
            listener = null;
        else
        {
            // A null lookup means the binder lives in another process, so the proxy turns each
            // onFinish call into a transaction.
            IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener");
            if ((localInterface != null) && (localInterface instanceof IRemoteUserPhraseOperaterListener))
                listener = (IRemoteUserPhraseOperaterListener)localInterface;
            else
                listener = new RemoteUserPhraseOperaterListenerProxy(binder);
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
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener");
            // Java evaluates arguments left to right, so the int is read before the binder, which
            // matches a sender that writes the int first.
            onFinish(data.readInt(), IRemoteUserPhraseGroupData$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case INTERFACE_TRANSACTION:
            // Answering the descriptor query here keeps result true.
            reply.writeString("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener");
        }
        return result;
    }
}

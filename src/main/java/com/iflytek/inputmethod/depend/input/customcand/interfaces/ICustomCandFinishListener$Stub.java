/*
 * Receives the two completion callbacks of the custom-candidate listener over Binder and passes
 * them to a subclass's onLoadFinish and onUpdateFinish. A caller turns a raw IBinder into the
 * interface with asInterface. That method returns the same-process object itself or wraps a remote
 * binder in a proxy. Incoming calls arrive in onTransact, which checks the interface descriptor,
 * unpacks the optional CustomCandData argument and forwards the call.
 */
package com.iflytek.inputmethod.depend.input.customcand.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.CustomCandFinishListenerProxy;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;

public abstract class ICustomCandFinishListener$Stub extends Binder implements ICustomCandFinishListener
{
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener";
    /**
     * Transaction codes start at 1 and must equal the codes the proxy side sends, because
     * onTransact picks the handler by this number alone.
     */
    static final int TRANSACTION_onLoadFinish = 1;
    static final int TRANSACTION_onUpdateFinish = 2;

    public ICustomCandFinishListener$Stub()
    {
        // Registering the stub under its descriptor lets queryLocalInterface in the same process
        // find this object, so asInterface returns it directly instead of building a proxy.
        attachInterface(this, "com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener");
    }

    public static ICustomCandFinishListener asInterface(IBinder binder)
    {
        ICustomCandFinishListener listener;
        if (binder == null)
            listener = null;
        else
        {
            IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener");
            // A local hit means caller and implementation share a process, so calls go straight to
            // the object with no parceling; a null binder yields null instead.
            if ((localInterface != null) && (localInterface instanceof ICustomCandFinishListener))
                listener = (ICustomCandFinishListener)localInterface;
            else
                listener = new CustomCandFinishListenerProxy(binder);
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
        boolean handled = true;
        switch (code)
        {
        case TRANSACTION_onLoadFinish:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener");
            // A leading int flags whether a CustomCandData follows. 0 means the sender passed null
            // and nothing more is read; any other value means the parcel body follows and is
            // rebuilt through CREATOR.
            CustomCandData loadData = data.readInt() != 0 ? CustomCandData.CREATOR.createFromParcel(data) : null;
            onLoadFinish(loadData);
            // Written after the callback returns, so the caller's reply begins with the
            // no-exception marker it checks before anything else.
            reply.writeNoException();
            break;
        case TRANSACTION_onUpdateFinish:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener");
            CustomCandData updateData = data.readInt() != 0 ? CustomCandData.CREATOR.createFromParcel(data) : null;
            onUpdateFinish(updateData);
            reply.writeNoException();
            break;
        // The Binder interface-descriptor query replies with the descriptor
        // and reads no arguments.
        case INTERFACE_TRANSACTION:
            reply.writeString("com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener");
            break;
        default:
            // Codes not handled here, including unknown ones, go to Binder, and its result becomes
            // the return value.
            handled = super.onTransact(code, data, reply, flags);
            break;
        }
        return handled;
    }
}

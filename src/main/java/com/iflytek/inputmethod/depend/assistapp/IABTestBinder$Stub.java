/*
 * Serves a string lookup plus observer registration over Binder. getValue takes one string and
 * writes its string result back into the reply. addObserver and removeObserver receive a binder,
 * convert it with IABObserverBinder$Stub.asInterface, then hand it to the subclass. asInterface on
 * this class works the same way for IABTestBinder, falling back to ABTestBinderProxy for a binder
 * that is not local.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ABTestBinderProxy;

/**
 * <p>IABTestBinder绑定类</p>
 */
public abstract class IABTestBinder$Stub extends Binder implements IABTestBinder
{
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IABTestBinder";
    /**
     * Incoming codes are matched against these constants, so a caller must send the same numbers;
     * getValue is 1, addObserver 2 and removeObserver 3.
     */
    static final int TRANSACTION_addObserver = 2;
    static final int TRANSACTION_removeObserver = 3;
    static final int TRANSACTION_getValue = 1;

    public IABTestBinder$Stub()
    {
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IABTestBinder");
    }

    public static IABTestBinder asInterface(IBinder binder)
    {
        IABTestBinder ret;

        if (binder == null)
        {
            ret = null;
        }
        else
        {
            IInterface kls = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IABTestBinder");

            if (kls != null && kls instanceof IABTestBinder)
            {
                ret = (IABTestBinder)kls;
            }
            else
            {
                ret = new ABTestBinderProxy(binder);
            }
        }

        return ret;
    }

    @Override
    public IBinder asBinder()
    {
        return (IBinder)this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        boolean flag1 = true;

        switch (code)
        {
            default:
                flag1 = super.onTransact(code, data, reply, flags);
                break;

            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                break;

            case TRANSACTION_getValue:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IABTestBinder");
                // The success header from writeNoException has to go before the result string,
                // because the caller reads the status first and then the value.
                String value = getValue(data.readString());
                reply.writeNoException();
                reply.writeString(value);
                break;

            case TRANSACTION_addObserver:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IABTestBinder");
                // A null binder gives a null observer, since asInterface returns null for null
                // input; for a binder in the same process the observer object itself is passed on.
                addObserver(IABObserverBinder$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;

            case TRANSACTION_removeObserver:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IABTestBinder");
                removeObserver(IABObserverBinder$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
        }

        return flag1;
    }


}

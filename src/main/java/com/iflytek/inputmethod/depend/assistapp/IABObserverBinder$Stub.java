/*
 * Receives a single no-argument change notification over Binder and hands it to the subclass's
 * onDataChanged. asInterface turns an IBinder into an IABObserverBinder. It returns the local
 * object itself when one is registered in this process, and otherwise an ABObserverBinderProxy
 * wrapping the binder. onTransact is the receiving side that decodes incoming calls.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ABObserverBinderProxy;

/**
 * <p>ABObserver绑定类</p>
 */
public abstract class IABObserverBinder$Stub extends Binder implements IABObserverBinder
{
    /**
     * Interface token that is attached in the constructor, checked on each incoming call and
     * returned for INTERFACE_TRANSACTION, so every copy of this string in the class must stay
     * identical.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IABObserverBinder";
    static final int TRANSACTION_onDataChanged = 1;

    public IABObserverBinder$Stub()
    {
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IABObserverBinder");
    }

    public static IABObserverBinder asInterface(IBinder binder)
    {
        IABObserverBinder ret;

        if (binder == null)
        {
            ret = null;
        }
        else
        {
            // Only finds an object when the binder lives in this process and was registered
            // through attachInterface with the same string; in that case calls go straight to the
            // object with no parceling.
            IInterface kls = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IABObserverBinder");

            if (kls != null && kls instanceof IABObserverBinder)
            {
                ret = (IABObserverBinder)kls;
            }
            else
            {
                ret = new ABObserverBinderProxy(binder);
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

            case TRANSACTION_onDataChanged:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IABObserverBinder");
                onDataChanged();
                reply.writeNoException();
                break;
        }

        return flag1;
    }
}

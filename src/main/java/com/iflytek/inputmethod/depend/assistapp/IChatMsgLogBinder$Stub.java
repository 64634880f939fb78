/*
 * Receives one kind of call, ccml, over Binder and forwards its four arguments to the subclass.
 * asInterface returns the local IChatMsgLogBinder for a binder in this process, a
 * ChatMsgLogBinderProxy for any other non-null binder, and null for null.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ChatMsgLogBinderProxy;

/**
 * <p>数据统计AIDL</p>
 */
public abstract class IChatMsgLogBinder$Stub extends Binder implements IChatMsgLogBinder
{
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder";
    /**
     * Code 1 is the only call code this stub handles itself; every other code except
     * INTERFACE_TRANSACTION goes to Binder.onTransact.
     */
    static final int TRANSACTION_ccml = 1;

    public IChatMsgLogBinder$Stub()
    {
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder");
    }

    public static IChatMsgLogBinder asInterface(IBinder binder)
    {
        IChatMsgLogBinder ret;

        if (binder == null)
        {
            ret = null;
        }
        else
        {
            IInterface kls = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder");

            if (kls != null && kls instanceof IChatMsgLogBinder)
            {
                ret = (IChatMsgLogBinder)kls;
            }
            else
            {
                ret = new ChatMsgLogBinderProxy(binder);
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

            case TRANSACTION_ccml:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder");
                // Arguments are read as string, int, string, string list in that order, since Java
                // evaluates them left to right; createStringArrayList builds a new list from the
                // parcel rather than filling an existing one.
                ccml(data.readString(), data.readInt(), data.readString(), data.createStringArrayList());
                reply.writeNoException();
                break;
        }

        return flag1;
    }
}

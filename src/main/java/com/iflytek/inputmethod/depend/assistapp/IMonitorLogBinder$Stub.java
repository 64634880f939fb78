/*
 * Receives two logging calls over Binder, each carrying one Parcelable log object, and passes the
 * rebuilt object to the subclass. asInterface picks the local IMonitorLogBinder when the binder is
 * in this process and otherwise wraps it in MonitorLogBinderProxy. For both calls onTransact
 * checks the token and reads a presence int. It builds the object through its CREATOR only when
 * that int is non-zero, then replies with an empty success header.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.MonitorLogBinderProxy;

import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * <p>收集接口监控日志对象</p>
 */
public abstract class IMonitorLogBinder$Stub extends Binder implements IMonitorLogBinder
{
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder";
    static final int TRANSACTION_collectInterfaceMonitorLog = 1;
    static final int TRANSACTION_collectVoiceUseLog = 2;

    public IMonitorLogBinder$Stub()
    {
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder");
    }

    public static IMonitorLogBinder asInterface(IBinder binder)
    {
        IMonitorLogBinder ret;

        if (binder == null)
        {
            ret = null;
        }
        else
        {
            IInterface kls = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder");

            if (kls != null && kls instanceof IMonitorLogBinder)
            {
                ret = (IMonitorLogBinder)kls;
            }
            else
            {
                ret = new MonitorLogBinderProxy(binder);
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

            case TRANSACTION_collectInterfaceMonitorLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder");

                InterfaceMonitorLog arg0 = null;

                // Zero means the sender passed null, so collectInterfaceMonitorLog receives null
                // and nothing more is read from the parcel.
                if (data.readInt() != 0)
                {
                    arg0 = InterfaceMonitorLog.CREATOR.createFromParcel(data);
                }

                collectInterfaceMonitorLog(arg0);
                reply.writeNoException();
                break;

            case TRANSACTION_collectVoiceUseLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder");

                SpeechLog arg1 = null;

                // Unlike collectSpeechLog in IBizLogBinder, there is no type int before the flag
                // here; the flag is the first value after the token.
                if (data.readInt() != 0)
                {
                    arg1 = SpeechLog.CREATOR.createFromParcel(data);
                }

                collectVoiceUseLog(arg1);
                reply.writeNoException();
                break;
        }

        // True for both call codes and for INTERFACE_TRANSACTION; for any other code it is
        // whatever Binder.onTransact returned.
        return flag1;
    }
}

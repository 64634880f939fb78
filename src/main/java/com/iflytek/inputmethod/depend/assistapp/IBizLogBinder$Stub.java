/*
 * Receives logging and control calls over Binder and dispatches each one to an abstract method of
 * IBizLogBinder implemented by a subclass. Callers obtain an IBizLogBinder through asInterface,
 * which gives the local object in the same process and a BizLogBinderProxy around any other
 * binder. onTransact checks the interface token, reads the arguments in the order they were
 * written, calls the method and writes an empty success reply; none of the methods send data back.
 * Parcelable arguments arrive behind a leading int flag so that null can be passed.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.BizLogBinderProxy;

import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;

/**
 * <p>IBizLogBinder绑定类</p>
 */
public abstract class IBizLogBinder$Stub extends Binder implements IBizLogBinder
{
    /**
     * Token checked by enforceInterface in every call case below; a parcel written with a
     * different token is rejected before any argument is read.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IBizLogBinder";
    /**
     * Codes run from 1 to 16 with no gaps, and the case labels in onTransact use these constants,
     * so a new method needs both a new unique code here and a matching case.
     */
    static final int TRANSACTION_collectCrashLog = 2;
    static final int TRANSACTION_collectErrorLog = 11;
    static final int TRANSACTION_collectJsonArrayLogList = 10;
    static final int TRANSACTION_collectLongLog = 6;
    static final int TRANSACTION_collectLongLogScene = 7;
    static final int TRANSACTION_collectMapLog = 8;
    static final int TRANSACTION_collectMapLogScene = 9;
    static final int TRANSACTION_collectPluginCrashLog = 5;
    static final int TRANSACTION_collectSpeechLog = 12;
    static final int TRANSACTION_saveLog = 15;
    static final int TRANSACTION_startInputView = 3;
    static final int TRANSACTION_startSettingApp = 4;
    static final int TRANSACTION_switchInputmethod = 16;
    static final int TRANSACTION_uploadErrorLog = 1;
    static final int TRANSACTION_uploadLogByAsr = 13;
    static final int TRANSACTION_uploadLogByType = 14;

    public IBizLogBinder$Stub()
    {
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
    }

    public static IBizLogBinder asInterface(IBinder binder)
    {
        IBizLogBinder ret;

        if (binder == null)
        {
            ret = null;
        }
        else
        {
            IInterface kls = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");

            if (kls != null && kls instanceof IBizLogBinder)
            {
                ret = (IBizLogBinder)kls;
            }
            else
            {
                ret = new BizLogBinderProxy(binder);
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
        // Stays true for every handled code; only the default branch changes it, taking Binder's
        // own result for codes this class does not list.
        boolean flag1 = true;

        switch (code)
        {
            default:
                flag1 = super.onTransact(code, data, reply, flags);
                // Codes not listed here fall through to Binder.onTransact, which returns false for
                // a code it does not know.
                break;

            case INTERFACE_TRANSACTION:
                // INTERFACE_TRANSACTION is the system's descriptor query, so it is answered with
                // the token string and no interface check.
                reply.writeString(DESCRIPTOR);
                break;

            case TRANSACTION_uploadErrorLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                uploadErrorLog(data.readString());
                reply.writeNoException();
                break;

            case TRANSACTION_collectCrashLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                collectCrashLog();
                reply.writeNoException();
                break;

            case TRANSACTION_startInputView:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                startInputView();
                reply.writeNoException();
                break;

            case TRANSACTION_startSettingApp:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                startSettingApp();
                reply.writeNoException();
                break;

            case TRANSACTION_collectPluginCrashLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                collectPluginCrashLog(data.readString());
                reply.writeNoException();
                break;

            case TRANSACTION_collectLongLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                // Java evaluates arguments left to right, so the reads happen as int, string,
                // long; the sender must have written them in that same order.
                collectLongLog(data.readInt(), data.readString(), data.readLong());
                reply.writeNoException();
                break;

            case TRANSACTION_collectLongLogScene:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                collectLongLogScene(data.readInt(), data.readString(), data.readString(), data.readLong());
                reply.writeNoException();
                break;

            case TRANSACTION_collectMapLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                // The class loader of the concrete subclass is handed to readHashMap to resolve
                // the classes of values stored in the map.
                collectMapLog(data.readInt(), data.readHashMap(this.getClass().getClassLoader()));
                reply.writeNoException();
                break;

            case TRANSACTION_collectMapLogScene:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                // Same layout as collectMapLog, with one extra string between the int and the map.
                collectMapLogScene(data.readInt(), data.readString(), data.readHashMap(this.getClass().getClassLoader()));
                reply.writeNoException();
                break;

            case TRANSACTION_collectJsonArrayLogList:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                collectJsonArrayLogList(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                break;

            case TRANSACTION_collectErrorLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");

                ErrorLog arg0 = null;

                // A zero flag means the sender wrote no ErrorLog, so null is passed on and no
                // object fields are read.
                if (data.readInt() != 0)
                {
                    arg0 = ErrorLog.CREATOR.createFromParcel(data);
                }

                // The boolean is read after the ErrorLog body because arguments are evaluated in
                // order; any non-zero int counts as true, for example 1 or -1.
                collectErrorLog(arg0, data.readInt() != 0);
                reply.writeNoException();
                break;

            case TRANSACTION_collectSpeechLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");

                // the int argument precedes the log in the parcel
                int type = data.readInt();
                SpeechLog arg1 = null;

                // This uses the same presence flag as collectErrorLog, but here it comes after the
                // type int; 0 passes null to collectSpeechLog.
                if (data.readInt() != 0)
                {
                    arg1 = SpeechLog.CREATOR.createFromParcel(data);
                }

                // Example: a parcel holding 5 then 0 calls collectSpeechLog(5, null), while 5,
                // then 1, then the log fields passes a rebuilt SpeechLog.
                collectSpeechLog(type, arg1);
                reply.writeNoException();
                break;

            case TRANSACTION_uploadLogByAsr:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                uploadLogByAsr();
                reply.writeNoException();
                break;

            case TRANSACTION_uploadLogByType:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                // The int is passed through unchanged; this class does not check its range.
                uploadLogByType(data.readInt());
                reply.writeNoException();
                break;

            case TRANSACTION_saveLog:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                saveLog();
                reply.writeNoException();
                break;

            case TRANSACTION_switchInputmethod:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
                switchInputmethod();
                reply.writeNoException();
                break;
        }

        return flag1;
    }


}

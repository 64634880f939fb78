/*
 * Receives config-change notifications over Binder. The constructor registers the object under its
 * descriptor, asInterface gives callers either this local object or a proxy around a remote
 * binder, and onTransact unpacks incoming calls and passes them to onConfigChange, which
 * subclasses implement. Only code 1 carries data: a single optional Uri.
 */
package com.iflytek.configdatalib;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ConfigDataChangeListenerProxy;

/**
 * 配置数据改变监听对象
 */
public abstract class IConfigDataChangeListener$Stub extends Binder implements IConfigDataChangeListener {
    /**
     * enforceInterface rejects a parcel written with a different token, and queryLocalInterface
     * finds the local object by this same string.
     */
    private static final String DESCRIPTOR = "com.iflytek.configdatalib.IConfigDataChangeListener";
    static final int TRANSACTION_onConfigChange = 1;

    /**
     * 将当前对象作为Binder对象
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * 返回默认的配置数据监听对象
     */
    public static IConfigDataChangeListener asInterface(IBinder object) {
        IConfigDataChangeListener in;
        if (object == null) {
            in = null;
        } else {
            // When the object lives in the same process, this returns the stub itself and calls
            // skip parceling; otherwise it is null and the proxy is used.
            IInterface iin = object.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IConfigDataChangeListener)) {
                in = (IConfigDataChangeListener) iin;
            } else {
                in = new ConfigDataChangeListenerProxy(object);
            }
        }
        return in;
    }

    /**
     * 处理Binder的读写
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean ret;
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                // Answers the other side's query about which interface this binder implements.
                reply.writeString(DESCRIPTOR);
                ret = true;
                break;
            case TRANSACTION_onConfigChange:
                data.enforceInterface(DESCRIPTOR);
                Uri uri;
                // A leading int says whether a Uri follows: 0 means null, and any other value
                // means a parceled Uri comes next, so the writer has to use the same layout.
                if (0 != data.readInt()) {
                    uri = Uri.CREATOR.createFromParcel(data);
                } else {
                    uri = null;
                }
                onConfigChange(uri);
                reply.writeNoException();
                ret = true;
                break;
            default:
                // Unknown codes fall through to Binder's default handling.
                ret = super.onTransact(code, data, reply, flags);
        }
        return ret;
    }

    /**
     * the constructor
     */
    public IConfigDataChangeListener$Stub() {
        // Attaching the interface here makes queryLocalInterface on this binder return this
        // object.
        attachInterface(this, DESCRIPTOR);
    }

}

/*
 * Server side of a Binder service with three calls: a generic call that takes a method name and an
 * optional Bundle and returns an optional Bundle, plus register and unregister calls for
 * config-change listeners. onTransact reads each call's arguments from the parcel in a fixed
 * order, invokes the abstract method and writes the result back. asInterface gives clients the
 * local object in the same process and a proxy around the remote binder otherwise. Listener
 * binders are wrapped through the listener stub's asInterface, so the service calls back to them
 * over Binder as well.
 */
package com.iflytek.configdatalib;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RpcDegradeServiceProxy;

/**
 * Rpc降级服务接口对象
 */
public abstract class IRpcDegradeServiceInterface$Stub extends Binder implements IRpcDegradeServiceInterface {
    private static final String DESCRIPTOR = "com.iflytek.configdatalib.IRpcDegradeServiceInterface";
    /**
     * A caller must send exactly these codes for the matching calls; any other code goes to
     * Binder's default handling.
     */
    static final int TRANSACTION_call = 1;
    static final int TRANSACTION_registerListener = 2;
    static final int TRANSACTION_unregisterListener = 3;

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * 取对象接口
     */
    public static IRpcDegradeServiceInterface asInterface(IBinder object) {
        IRpcDegradeServiceInterface in;
        if (object == null) {
            in = null;
        } else {
            IInterface iin = object.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IRpcDegradeServiceInterface)) {
                in = (IRpcDegradeServiceInterface) iin;
            } else {
                in = new RpcDegradeServiceProxy(object);
            }
        }
        return in;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean ret;
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                ret = true;
                break;
            case TRANSACTION_call: {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the order they were written: the method name string, then
                // an int flag, then a parceled Bundle when the flag is nonzero. A zero flag passes
                // null.
                String arg00 = data.readString();
                Bundle arg10;
                if (0 != data.readInt()) {
                    arg10 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    arg10 = null;
                }
                Bundle res = this.call(arg00, arg10);
                reply.writeNoException();
                // The result uses the same flag layout, 1 followed by the Bundle or 0 for null;
                // the 1 passed to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
                if (res != null) {
                    reply.writeInt(1);
                    res.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                ret = true;
                break;
            }
            case TRANSACTION_registerListener:
                data.enforceInterface(DESCRIPTOR);
                IConfigDataChangeListener arg01;
                // When the caller sent no binder, readStrongBinder gives null and asInterface
                // returns null; registerListener and unregisterListener receive that null as it
                // is.
                arg01 = IConfigDataChangeListener$Stub.asInterface(data.readStrongBinder());
                this.registerListener(arg01);
                reply.writeNoException();
                ret = true;
                break;
            case TRANSACTION_unregisterListener:
                data.enforceInterface(DESCRIPTOR);
                IConfigDataChangeListener arg02;
                arg02 = IConfigDataChangeListener$Stub.asInterface(data.readStrongBinder());
                this.unregisterListener(arg02);
                reply.writeNoException();
                ret = true;
                break;
            default:
                ret = super.onTransact(code, data, reply, flags);
        }

        return ret;
    }

    /**
     * the constructor
     */
    public IRpcDegradeServiceInterface$Stub() {
        // Attaching the interface here makes queryLocalInterface on this binder return this
        // object.
        attachInterface(this, DESCRIPTOR);
    }

}

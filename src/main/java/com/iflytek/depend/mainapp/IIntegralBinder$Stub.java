/*
 * Serves the integral-task interface on the receiving side of a Binder call. asInterface returns
 * the local object when caller and service share a process, and otherwise wraps the raw binder in
 * IntegralBinderProxy. onTransact picks the method by transaction code, checks the interface token
 * and reads the arguments. It then calls the abstract method a subclass implements and writes the
 * result into the reply. The sender must write arguments in exactly the order they are read here.
 */
package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.IntegralBinderProxy;

import java.util.Map;

public abstract class IIntegralBinder$Stub extends Binder implements IIntegralBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IIntegralBinder";
    /**
     * These codes are the wire identifiers shared with the proxy, so a peer built with different
     * values would reach the wrong method.
     */
    static final int TRANSACTION_addTask = 2;
    static final int TRANSACTION_getTaskParams = 1;
    static final int TRANSACTION_getTaskStatus = 4;
    static final int TRANSACTION_getUserStatus = 5;
    static final int TRANSACTION_updateTask = 3;
    static final int TRANSACTION_updateUserStatus = 6;

    public static IIntegralBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // queryLocalInterface finds an object only when one was attached under this same
        // descriptor in this process, as the constructor does.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A missing local object, or one of another type, means the binder belongs to another
        // process and needs a proxy.
        if (iin == null || !(iin instanceof IIntegralBinder)) {
            return new IntegralBinderProxy(obj);
        }
        return (IIntegralBinder) iin;
    }

    public IIntegralBinder$Stub() {
        // Attaching under DESCRIPTOR is what lets asInterface hand same-process callers this
        // object instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_getTaskParams:
                // enforceInterface throws a SecurityException if the token the caller wrote first
                // does not match DESCRIPTOR, before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                String _result = getTaskParams();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            case TRANSACTION_addTask:
                data.enforceInterface(DESCRIPTOR);
                // The ten reads follow the addTask parameter order: package name, start time, end
                // time, task name, type, description, tips, finish type, action and params. Java
                // evaluates arguments left to right, so this order holds.
                boolean _result2 = addTask(data.readString(), data.readInt(), data.readInt(), data.readString(), data.readInt(), data.readString(), data.readString(), data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                // The boolean goes back as an int: the constant used here equals 1, so true is
                // written as 1 and false as 0.
                reply.writeInt(_result2 ? TRANSACTION_getTaskParams : 0);
                return true;
            case TRANSACTION_updateTask:
                data.enforceInterface(DESCRIPTOR);
                boolean _result3 = updateTask(data.readString(), data.readInt(), data.readInt(), data.readString(), data.readInt(), data.readString(), data.readString(), data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result3 ? TRANSACTION_getTaskParams : 0);
                return true;
            case TRANSACTION_getTaskStatus /*4*/:
                data.enforceInterface(DESCRIPTOR);
                int _result4 = getTaskStatus(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result4);
                return true;
            case TRANSACTION_getUserStatus /*5*/:
                data.enforceInterface(DESCRIPTOR);
                Map _result5 = getUserStatus(data.readString());
                reply.writeNoException();
                reply.writeMap(_result5);
                return true;
            case TRANSACTION_updateUserStatus /*6*/:
                data.enforceInterface(DESCRIPTOR);
                boolean _result6 = updateUserStatus(data.readInt(), data.readString(), data.readString(), data.readInt(), data.readString(), data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result6 ? TRANSACTION_getTaskParams : 0);
                return true;
            // INTERFACE_TRANSACTION is the framework's descriptor query and is answered without a
            // token check.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Any other code falls back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

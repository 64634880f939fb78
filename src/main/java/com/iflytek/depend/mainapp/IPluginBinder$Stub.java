/*
 * Handles three plugin queries over Binder, each taking one string and answering true or false.
 * asInterface returns the local object for same-process callers and otherwise wraps the binder in
 * PluginBinderProxy. onTransact checks the interface token, reads the string, calls the matching
 * abstract method and writes the boolean back as an int.
 */
package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.PluginBinderProxy;

public abstract class IPluginBinder$Stub extends Binder implements IPluginBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IPluginBinder";
    static final int TRANSACTION_isGpPluginInstall = 2;
    static final int TRANSACTION_isPluginEnable = 1;
    static final int TRANSACTION_openPluginApp = 3;

    public static IPluginBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof IPluginBinder)) {
            return new PluginBinderProxy(obj);
        }
        return (IPluginBinder) iin;
    }

    public IPluginBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // One result variable serves all three branches, because each of them returns a boolean.
        boolean _result;
        switch (code) {
            case TRANSACTION_isPluginEnable:
                data.enforceInterface(DESCRIPTOR);
                _result = isPluginEnable(data.readString());
                reply.writeNoException();
                // The constant used here equals 1, so true is sent as 1 and false as 0; the other
                // two branches encode their results the same way.
                reply.writeInt(_result ? TRANSACTION_isPluginEnable : 0);
                return true;
            case TRANSACTION_isGpPluginInstall:
                data.enforceInterface(DESCRIPTOR);
                _result = isGpPluginInstall(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? TRANSACTION_isPluginEnable : 0);
                return true;
            case TRANSACTION_openPluginApp:
                data.enforceInterface(DESCRIPTOR);
                _result = openPluginApp(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? TRANSACTION_isPluginEnable : 0);
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Codes other than 1 to 3 and the descriptor query go to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

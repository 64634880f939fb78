package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AiTalkBinderProxy;

import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener$Stub;

/**
 * Service side of IAiTalkBinder: turns incoming calls into calls of the implementation.
 */
public abstract class IAiTalkBinder$Stub extends Binder implements IAiTalkBinder {
    /**
     * Must match the caller side's token; enforceInterface throws SecurityException otherwise,
     * before any argument is read.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IAiTalkBinder";

    public IAiTalkBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IAiTalkBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IAiTalkBinder) {
            return (IAiTalkBinder) local;
        }
        // The proxy is used only for a binder from another process; same-process callers get the
        // implementation directly.
        return new AiTalkBinderProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            // Codes 1 to 10 follow IAiTalkBinder's declaration order, and the proxy must send the
            // same numbers.
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                // A null binder from the caller yields a null listener here.
                IAitalkSetListener arg0 = IAitalkSetListener$Stub.asInterface(data.readStrongBinder());
                regesterAitalkSetCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                IAitalkSetListener arg0 = IAitalkSetListener$Stub.asInterface(data.readStrongBinder());
                unregesterAitalkSetCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isAitalkInited();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                // readString may yield null, and installAitalkSo receives it as is.
                String arg0 = data.readString();
                int result = installAitalkSo(arg0);
                reply.writeNoException();
                // The int result is passed back unchanged, after the exception header.
                reply.writeInt(result);
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                int result = enableAitalk();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = disableAitalk();
                reply.writeNoException();
                // Booleans go back as 1 or 0 after the exception header, which is the order the
                // caller reads them.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isAitalkResAndSoExsits();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isAitalkSupportHotWord();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                // A negative array length from the caller gives a null contacts array.
                String[] arg0 = data.createStringArray();
                aitalkOptimizerContacts(arg0);
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                aitalkInstallInit();
                reply.writeNoException();
                return true;
            }
            default:
                // Codes outside 1 to 10, other than INTERFACE_TRANSACTION, go to Binder.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

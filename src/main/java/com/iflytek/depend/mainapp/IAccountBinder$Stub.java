package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AccountBinderProxy;

import com.iflytek.depend.common.account.IRemoteAccountListener;
import com.iflytek.depend.common.account.IRemoteAccountListener$Stub;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver$Stub;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver$Stub;

/**
 * Service side of IAccountBinder: turns incoming calls into calls of the implementation.
 */
public abstract class IAccountBinder$Stub extends Binder implements IAccountBinder {
    /**
     * Both sides write and check this token; enforceInterface rejects calls carrying a different
     * one.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IAccountBinder";

    public IAccountBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IAccountBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IAccountBinder) {
            return (IAccountBinder) local;
        }
        // Callers in another process get the proxy; a caller in the same process gets the
        // implementation itself.
        return new AccountBinderProxy(obj);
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
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                // A null binder gives a null listener. A remote listener reaches this side as a
                // proxy, so match registration and removal by asBinder(), not by object reference.
                IRemoteAccountListener arg0 = IRemoteAccountListener$Stub.asInterface(data.readStrongBinder());
                registListener(arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                IRemoteAccountListener arg0 = IRemoteAccountListener$Stub.asInterface(data.readStrongBinder());
                unRegistListener(arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                // createIntArray reads a length and then that many ints; a negative length gives a
                // null array.
                int[] arg0 = data.createIntArray();
                doBackup(arg0);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                int[] arg0 = data.createIntArray();
                // Read order must match the caller's write order: the type array first, then the
                // flag as an int.
                boolean arg1 = data.readInt() != 0;
                doRecover(arg0, arg1);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                int arg0 = data.readInt();
                cancel(arg0);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                int arg0 = data.readInt();
                // The result is written after writeNoException, as 1 or 0, because the caller
                // reads the exception header first.
                boolean result = isRunning(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                IRemoteCustomPhraseDataObserver arg0 = IRemoteCustomPhraseDataObserver$Stub.asInterface(data.readStrongBinder());
                initCustomPhrase(arg0);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                IRemoteClipBoardDataObserver arg0 = IRemoteClipBoardDataObserver$Stub.asInterface(data.readStrongBinder());
                initClipBoard(arg0);
                reply.writeNoException();
                return true;
            }
            // Codes outside 1 to 8 fall through to Binder's own handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

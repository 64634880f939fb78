package com.iflytek.depend.common.ime.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ImeLifeCycleListenerProxy;

import android.view.inputmethod.EditorInfo;

/**
 * Service side of IImeLifeCycleListener: turns incoming calls into calls of the implementation.
 */
public abstract class IImeLifeCycleListener$Stub extends Binder implements IImeLifeCycleListener {
    /**
     * Shared with the caller side: enforceInterface throws SecurityException when the incoming
     * token differs, and INTERFACE_TRANSACTION returns it.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener";

    public IImeLifeCycleListener$Stub() {
        // Lets queryLocalInterface find this object, so asInterface skips the proxy in the same
        // process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IImeLifeCycleListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IImeLifeCycleListener) {
            return (IImeLifeCycleListener) local;
        }
        // For another process, calls go through the proxy, which must use the same codes as the
        // switch below.
        return new ImeLifeCycleListenerProxy(obj);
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
            // Codes 1 to 9 follow the method order of IImeLifeCycleListener; renumbering one side
            // alone sends calls to the wrong method.
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                onCreate();
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                onCreateInputView();
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                onCreateCandidatesView();
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                // An int flag comes before the EditorInfo: 0 means null, anything else means the
                // object follows.
                EditorInfo arg0 = data.readInt() != 0 ? EditorInfo.CREATOR.createFromParcel(data) : null;
                onStartInput(arg0);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                EditorInfo arg0 = data.readInt() != 0 ? EditorInfo.CREATOR.createFromParcel(data) : null;
                onStartInputView(arg0);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                onFinishInputView();
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                onFinishInput();
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                onWindowHidden();
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                onDestroy();
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes go to Binder, which handles its own system codes and returns false
                // for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

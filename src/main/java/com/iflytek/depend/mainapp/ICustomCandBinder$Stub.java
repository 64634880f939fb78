package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.CustomCandBinderProxy;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener$Stub;

/**
 * Service side of ICustomCandBinder: turns incoming calls into calls of the implementation.
 */
public abstract class ICustomCandBinder$Stub extends Binder implements ICustomCandBinder {
    /**
     * Shared token: enforceInterface rejects calls carrying another, and INTERFACE_TRANSACTION
     * reports it.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.ICustomCandBinder";

    public ICustomCandBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static ICustomCandBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ICustomCandBinder) {
            return (ICustomCandBinder) local;
        }
        // The proxy is used only when the binder lives in another process.
        return new CustomCandBinderProxy(obj);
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
            // Codes 1 to 6 must match the numbers the proxy sends for each method.
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                // A null binder yields a null listener.
                ICustomCandFinishListener arg0 = ICustomCandFinishListener$Stub.asInterface(data.readStrongBinder());
                regesterCustomCandFinishCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                ICustomCandFinishListener arg0 = ICustomCandFinishListener$Stub.asInterface(data.readStrongBinder());
                unregesterCustomCandFinishCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isSupportCustom();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                loadCustomCand();
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                // An int flag comes before the data: 0 gives null, and nonzero means a
                // CustomCandData follows, read by its CREATOR.
                CustomCandData arg0 = data.readInt() != 0 ? CustomCandData.CREATOR.createFromParcel(data) : null;
                boolean result = updateCustomCand(arg0);
                reply.writeNoException();
                // The result goes back as 1 or 0 after the exception header.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                float result = getCustomCandScale();
                reply.writeNoException();
                // The float follows the exception header, and the caller must read them in this
                // order.
                reply.writeFloat(result);
                return true;
            }
            default:
                // Codes outside 1 to 6 are not handled here and go to Binder.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

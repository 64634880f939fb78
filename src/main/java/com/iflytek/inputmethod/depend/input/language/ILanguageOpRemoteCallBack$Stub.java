/*
 * Receiving side of the ILanguageOpRemoteCallBack Binder interface: a subclass implements the five
 * callback methods, and onTransact unmarshals each incoming Parcel and dispatches it to one of
 * them by transaction code. asInterface turns an IBinder into a usable callback, returning the
 * local object when the binder lives in the same process and a LanguageOpRemoteCallBackProxy
 * otherwise. The transaction codes and the order in which onTransact reads arguments must match
 * what the sending proxy writes, or the arguments will be misread.
 */
package com.iflytek.inputmethod.depend.input.language;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.LanguageOpRemoteCallBackProxy;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

public abstract class ILanguageOpRemoteCallBack$Stub extends Binder implements ILanguageOpRemoteCallBack {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack";
    /**
     * Codes run from 1 to 5 and must stay in step with LanguageOpRemoteCallBackProxy; changing one
     * number here without the proxy routes calls to the wrong method.
     */
    static final int TRANSACTION_onAddCallBack = 1;
    static final int TRANSACTION_onProgress = 5;
    static final int TRANSACTION_onRemoveCallBack = 4;
    static final int TRANSACTION_onSwitchCallBack = 2;
    static final int TRANSACTION_onUpdateCallBack = 3;

    public ILanguageOpRemoteCallBack$Stub() {
        // Registers this object under the descriptor, so queryLocalInterface on it returns this
        // same instance within the process.
        attachInterface(this, "com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
    }

    public static ILanguageOpRemoteCallBack asInterface(IBinder obj) {
        // A null binder gives a null callback, so code receiving it must handle null.
        if (obj == null) {
            return null;
        }
        IInterface queryLocalInterface = obj.queryLocalInterface("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
        // The instanceof check also rejects a local object of another type registered under the
        // same descriptor; that case, like a remote binder, is wrapped in a proxy.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof ILanguageOpRemoteCallBack)) {
            return new LanguageOpRemoteCallBackProxy(obj);
        }
        return (ILanguageOpRemoteCallBack) queryLocalInterface;
    }

    @Override 
    public IBinder asBinder() {
        return this;
    }

    @Override 
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_onAddCallBack:
                // enforceInterface rejects a Parcel written for another descriptor before any
                // argument is read.
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
                // Reads a presence int first, where nonzero means a LanguageInfo follows and zero
                // means null, then the type name, the result code and a HashMap loaded with this
                // class's class loader, in that order.
                onAddCallBack(data.readInt() != 0 ? LanguageInfo.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            case TRANSACTION_onSwitchCallBack:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
                onSwitchCallBack(data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            case TRANSACTION_onUpdateCallBack:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
                // Uses the same argument layout as the add and remove cases.
                onUpdateCallBack(data.readInt() != 0 ? LanguageInfo.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            case TRANSACTION_onRemoveCallBack:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
                onRemoveCallBack(data.readInt() != 0 ? LanguageInfo.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            case TRANSACTION_onProgress:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
                // Progress carries only a type string and an int, with no LanguageInfo presence
                // flag.
                onProgress(data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                // Descriptor queries are answered with the descriptor string alone.
                reply.writeString("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
